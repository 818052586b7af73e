/*
 * Loads the main account list on the IO dispatcher and binds it to the home grid. Then, one second
 * later on the main looper, it runs a once-per-day backup and a check of the personal data. The
 * loading view is hidden in `finally`, so a failed load still rebinds the grid with the list the
 * activity already held.
 */
package com.kh.kh.sanadat

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.containsArabicPhraseOrNumber
import com.kh.kh.sanadat.models.getMainAcc
import com.kh.kh.sanadat.models.infoSettingsRouter
import com.kh.kh.sanadat.models.signUPCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMainDataCoroutine(private val activity: MainActivity) {

    suspend operator fun invoke() {
        activity.binding.load.visibility = View.VISIBLE

        try {
            val data = withContext(Dispatchers.IO) {
                getMainAcc(activity, activity.where, activity.setting)
            }
            activity.list = data
        } catch (e: Exception) {
            Log.e("MainData", "Error: ${e.message}")
        } finally {
            activity.binding.homeGv.adapter = activity.BaseAdapter1(activity, activity.list)
            activity.binding.load.visibility = View.GONE
            activity.counter++

            Handler(Looper.getMainLooper()).postDelayed({
                // The day's work runs only when `yes` differs from `today` and `first` is false.
                // `yes` is saved to preferences first, so the work does not run again for the same
                // day.
                if (activity.yes != activity.today && !activity.first) {
                    activity.yes = activity.today
                    activity.editor.putInt("yes", activity.yes).apply()

                    // Sign-up runs only when Drive is enabled, direct Drive backup is set and the
                    // email is non-empty; in every other case `directBackUp` runs.
                    if (activity.setting.gDrive && activity.setting.directGD && activity.setting.email != "") {
                        signUPCode(activity, activity)
                    } else {
                        activity.directBackUp()
                    }

                    val inf = arrayOf(
                        activity.setting.arn, activity.setting.ard,
                        activity.setting.enn, activity.setting.end,
                        activity.setting.ph
                    )

                    if (containsArabicPhraseOrNumber(inf) && !activity.first) {
                        Dialogs.showAlertDialog(
                            activity,
                            activity.getString(R.string.alrt),
                            "يجب عليك تعديل البيانات الشخصية الافتراضية\nوكتابة البيانات الخاصة بك بدلا عنها",
                            activity.getString(R.string.ok)
                        ) { infoSettingsRouter(activity,activity) }
                    }
                }
            }, 1000)
        }
    }
}
