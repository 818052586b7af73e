/*
 * Checks under Robolectric that the generated toast binding inflates the project's custom_toast
 * layout under AppTheme, with its root being the container view, and that R ids and strings
 * resolve to the compiled resources.
 */
package com.kh.kh.sanadat

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.kh.kh.sanadat.databinding.CustomToastBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildResourcesTest {

    @Test
    fun committedBindingInflatesProjectLayoutUnderAppTheme() {
        // Wrapped in AppTheme so the layout inflates with the app's theme attributes.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = CustomToastBinding.inflate(LayoutInflater.from(context))
        assertSame(binding.root, binding.customToastContainer)
        assertEquals(R.id.toast_text, binding.toastText.id)
        // the committed R.java ids are the ids of the compiled resources
        assertEquals("com.kh.kh.sanadat:layout/custom_toast", context.resources.getResourceName(R.layout.custom_toast))
        assertEquals("سندات", context.getString(R.string.app_name))
    }
}
