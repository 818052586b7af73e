/*
 * Sorts files by modification time, newest first; for example, a file at 200 comes before one at
 * 100.
 */
package com.kh.kh.sanadat

import java.io.File

class NewestFirstComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int = compareValues(o2.lastModified(), o1.lastModified())
}
