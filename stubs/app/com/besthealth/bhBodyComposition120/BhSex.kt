// Stand-in for the vendor body-composition library (bhBodyComposition120, not served): the sex the
// estimate is made for.
package com.besthealth.bhBodyComposition120

enum class BhSex { MALE, FEMALE }

/** The kind of person the estimate is made for; athletes carry more muscle. */
enum class BhPeopleType { NORMAL, ATHLETE }
