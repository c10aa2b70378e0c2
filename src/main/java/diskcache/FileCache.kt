/*
 * Adapts a disk LRU cache to the Cache interface, storing each key under a SHA-256-derived name,
 * with metadata in slot 0 and body in slot 1. get returns a handle over a read snapshot, and edit
 * returns a handle over an editor. A snapshot handle can be turned into an editor handle, and an
 * editor handle committed back into a snapshot handle. Both of those switches run under the disk
 * cache's lock, so no other edit or read can come between their two steps.
 */
package diskcache

import hx.b_2
import java.io.IOException
import sx.g_2
import sx.k_2
import sx.t_2
import sx.z_2

internal class FileCache(
    maxSize: Long,
    directory: z_2,
    fileSystem: t_2,
    dispatcher: b_2
) : Cache {

    private val diskLruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        maxSize = maxSize,
        dispatcher = dispatcher
    )

    override val fileSystem: k_2 = fileSystem

    override fun get(key: String): EntryHandle? {
        // get and edit must hash the key identically, or entries written through one cannot be
        // found through the other.
        val hashedKey = g_2.a_2.c(key).g("SHA-256").i()
        val snapshot = diskLruCache.get(hashedKey)
        return snapshot?.let(::EntryHandle)
    }

    override fun edit(key: String): EditorHandle? {
        val hashedKey = g_2.a_2.c(key).g("SHA-256").i()
        val editor = diskLruCache.edit(hashedKey)
        return editor?.let(::EditorHandle)
    }

    class EditorHandle(val editor: DiskLruCache.Editor) {

        @Throws(IOException::class)
        fun newBodySink(): z_2 = editor.newSink(1)

        @Throws(IOException::class)
        fun newMetadataSink(): z_2 = editor.newSink(0)

        @Throws(IOException::class)
        fun commitAndGet(): EntryHandle? {
            // Committing and reading back under one lock returns exactly the entry just written; a
            // null snapshot gives a null handle.
            val result = synchronized(editor.diskLruCache) {
                editor.complete(true)
                editor.diskLruCache.get(editor.entry.key)
            }
            return result?.let(::EntryHandle)
        }

        @Throws(IOException::class)
        fun abort() {
            editor.complete(false)
        }
    }

    class EntryHandle(val snapshot: DiskLruCache.Snapshot) : Cache.Entry {

        override fun metadataSource(): z_2 = snapshot.source(0)

        override val data: z_2
            get() = snapshot.source(1)

        @Throws(IOException::class)
        override fun edit(): EditorHandle? {
            // The snapshot is closed before the edit is requested, both under the cache lock; a
            // null editor gives a null handle.
            val editor = synchronized(snapshot.diskLruCache) {
                snapshot.close()
                snapshot.diskLruCache.edit(snapshot.entry.key)
            }
            return editor?.let(::EditorHandle)
        }

        override fun close() {
            snapshot.close()
        }
    }
}
