/*
 * After a restore, asks whether the settings should be restored too, with Yes wired to
 * RestoreSettingsAction. It then refreshes the activity with the "back" tag.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs

internal class RestoreDoneAction(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        // The question text is a fixed Arabic string, not a resource.
        Dialogs.showAlertDialog(
            activity,
            activity.getString(R.string.alrt),
            "هل تريد استعادة الإعدادات ايضا?\nيمكنك استعادة الاعدادات كما كانت في النسخة التي تم استعادتها الان",
            activity.getString(R.string.yes),
            activity.getString(R.string.no),
            RestoreSettingsAction(activity),
        )
        activity.refresh("back")
    }
}
