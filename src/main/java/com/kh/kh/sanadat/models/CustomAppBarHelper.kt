package com.kh.kh.sanadat.models

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.kh.kh.sanadat.R

/**
 * مساعد لإعداد شريط التطبيق المخصص في الأنشطة
 */
object CustomAppBarHelper {

    /**
     * إعداد شريط التطبيق المخصص في النشاط
     */
    fun setupAppBar(
        activity: AppCompatActivity,
        rootLayout: android.view.ViewGroup,
        title: String,
        showBackButton: Boolean = true
    ): Toolbar {
        // إنشاء الشريط المخصص من ملف التخطيط
        val appBarLayout = LayoutInflater.from(activity)
            .inflate(R.layout.custom_app_bar, rootLayout, false)

        // إضافة الشريط في بداية التخطيط الرئيسي
        rootLayout.addView(appBarLayout, 0)

        // إعداد الشريط
        val toolbar = appBarLayout.findViewById<Toolbar>(R.id.toolbar)
        // Registering the toolbar makes it the support action bar, which the supportActionBar
        // calls below and in updateTitle, updateSubtitle and setBackButtonVisibility act on.
        activity.setSupportActionBar(toolbar)

        // تحديث عنوان الشريط
        activity.supportActionBar?.let {
            it.title = title
            it.setDisplayHomeAsUpEnabled(showBackButton)
            it.setDisplayShowHomeEnabled(showBackButton)
        }

        // إعداد زر العودة
        if (showBackButton) {
            // The listener is attached only when showBackButton is true, so a hidden back button
            // gets no navigation handler from here.
            toolbar.setNavigationOnClickListener {
                activity.onBackPressed()
            }
        }

        return toolbar
    }

    /**
     * إعداد شريط التطبيق المخصص في النشاط مع زر عودة محدد بواسطة المستخدم
     */
    fun setupAppBarWithCustomBack(
        activity: AppCompatActivity,
        rootLayout: android.view.ViewGroup,
        title: String,
        showBackButton: Boolean = true,
        onBackPressed: (() -> Unit)? = null
    ): Toolbar {
        // setupAppBar already attached a listener that calls activity.onBackPressed.
        val toolbar = setupAppBar(activity, rootLayout, title, showBackButton)

        // A null callback keeps that default listener. A non-null callback replaces it, because
        // the toolbar holds one navigation listener.
        if (showBackButton && onBackPressed != null) {
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }

        return toolbar
    }

    /**
     * تحديث عنوان الشريط
     */
    fun updateTitle(activity: AppCompatActivity, title: String) {
        // This does nothing if no support action bar has been set, for example before setupAppBar
        // runs.
        activity.supportActionBar?.title = title
    }

    /**
     * تحديث العنوان الفرعي للشريط
     */
    fun updateSubtitle(activity: AppCompatActivity, subtitle: String?) {
        activity.supportActionBar?.subtitle = subtitle
    }

    /**
     * إخفاء أو إظهار شريط التطبيق بالكامل
     */
    fun setAppBarVisibility(appBarLayout: AppBarLayout, visible: Boolean) {
        appBarLayout.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * إخفاء أو إظهار زر العودة
     */
    fun setBackButtonVisibility(activity: AppCompatActivity, show: Boolean) {
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(show)
            setDisplayShowHomeEnabled(show)
        }
    }

    /**
     * تغيير لون شريط التطبيق
     */
    fun setAppBarColor(toolbar: Toolbar, color: Int) {
        toolbar.setBackgroundColor(color)
    }

    /**
     * تغيير لون عنوان الشريط
     */
    fun setTitleTextColor(toolbar: Toolbar, color: Int) {
        toolbar.setTitleTextColor(color)
    }

    /**
     * الحصول على مرجع لشريط التطبيق
     */
    fun getToolbar(activity: AppCompatActivity): Toolbar? {
        // Returns null if the current layout has no view with this id.
        return activity.findViewById(R.id.toolbar)
    }

    /**
     * الحصول على مرجع لمخطط شريط التطبيق
     */
    fun getAppBarLayout(activity: AppCompatActivity): AppBarLayout? {
        return activity.findViewById(R.id.appBarLayout)
    }
}
