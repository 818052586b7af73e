package com.kh.kh.sanadat.models

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun applyLanguageGivesContextInThatLanguageAndDirection() {
        val app = RuntimeEnvironment.getApplication()
        val ar = applyLanguage(app, "ar").resources.configuration
        assertEquals("ar", ar.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, ar.layoutDirection)
        val en = app.applyLanguage("en").resources.configuration
        assertEquals("en", en.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_LTR, en.layoutDirection)
    }
}
