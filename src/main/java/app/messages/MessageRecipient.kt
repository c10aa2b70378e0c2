/*
 * Enumerates two recipient choices, INBOX and PROFESSIONALS, and carries no other data.
 */
package app.messages

enum class MessageRecipient {
    INBOX, PROFESSIONALS
}
