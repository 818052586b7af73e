/*
 * Turns search text into the activity's where clause and refreshes the list on each change.
 * Returning false leaves submit to SearchView's default handling.
 */
package com.kh.kh.sanadat

import android.widget.SearchView

class SearchQueryListener(private val activity: MainActivity) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        val query = newText.orEmpty().trim()
        if (query.count() > 0) {
            // Single quotes are doubled so the text stays inside the SQL literal
            activity.where = " name LIKE '%${newText.orEmpty().replace("'", "''")}%'  "
            activity.refresh("onQueryTextChange")
        } else {
            activity.where = "1=1"
            // For empty text, the refresh is skipped once while resume is set, and resume is then
            // cleared either way.
            if (!activity.resume) activity.refresh("onQueryTextChange")
            activity.resume = false
        }
        return false
    }
}
