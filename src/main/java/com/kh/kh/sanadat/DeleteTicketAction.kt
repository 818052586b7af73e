/*
 * Deletes one box record only after checking that no linked entries block it, reports the outcome
 * by toast, and refreshes the activity with "deleted" on success.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs

class DeleteTicketAction(
    private val db: DBClass,
    private val myTicket: BoxModel,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        try {
            // When canDel is above zero the value is forced to 0, so the not-deleted toast below
            // follows the linked-entries toast.
            val deletedValue: Int =
                if (db.canDel(myTicket.id) > 0) {
                    // Linked entries block the deletion
                    Dialogs.loadToast(activity, activity.getString(R.string.linkedmacc))
                    0
                } else {
                    db.deletData(DBClass.boxes, myTicket.id.toString())
                }

            // Only a positive result counts as success, and a 0 from either branch ends in the
            // delnot message.
            if (deletedValue > 0) {
                Dialogs.loadToast(activity, activity.getString(R.string.deleted))
                activity.refresh("deleted")
            } else {
                Dialogs.loadToast(activity, activity.getString(R.string.delnot))
            }
        } catch (e: Exception) {
            Dialogs.loadToast(activity, activity.getString(R.string.error))
        }
    }
}
