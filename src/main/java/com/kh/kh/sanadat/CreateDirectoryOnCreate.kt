/*
 * Delegates directory creation to createMyDirectory and returns whatever it returns.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.createMyDirectory

internal suspend fun createDirectoryOnCreate() = createMyDirectory()
