/*
 * Lists the compiled classes in the folder that holds HomeTeckitBinding, keeps those named
 * *Binding, and inflates each one by reflection into a themed FrameLayout. Exceptions raised
 * inside inflate are collected per class, so one broken layout does not hide the others, and all
 * of them appear in the final message.
 */
package com.kh.kh.sanadat.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.kh.kh.sanadat.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every binding class inflates its layout and finds each view it binds, with the right class. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // AppCompat widgets in the layouts need the app's theme to inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val dir = File(HomeTeckitBinding::class.java.getResource("HomeTeckitBinding.class")!!.toURI()).parentFile
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        // The count is fixed at 101, so adding or removing a layout makes this assertion fail
        // until the number is changed.
        assertEquals(101, names.size)
        val failures = names.mapNotNull { name ->
            val cls = Class.forName("com.kh.kh.sanadat.databinding.$name")
            val parent = FrameLayout(context)
            try {
                // merge layouts have only inflate(inflater, parent), which attaches to the parent
                val three = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                // The three-argument inflate is called with attachToParent false. Layouts that
                // only have the two-argument form attach to the parent.
                if (three != null) three.invoke(null, inflater, parent, false)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                // A null result means the class inflated without throwing.
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
