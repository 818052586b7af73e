/*
 * Shows the reports menu screen and wires each button to a router from the models package, passing
 * this activity as both context and activity. The context is wrapped with the saved language
 * before anything else runs, and the action bar's home arrow acts as back.
 */
package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import com.kh.kh.sanadat.databinding.ReportsBinding
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.cashReportsRouter
import com.kh.kh.sanadat.models.finalReportRouter
import com.kh.kh.sanadat.models.productReportsRouter
import com.kh.kh.sanadat.models.report2Router
import com.kh.kh.sanadat.models.showAssetsRouter
import com.kh.kh.sanadat.models.storeReportsRouter
import com.kh.kh.sanadat.models.taxReportsRouter

class ReportsList : BaseActivity() {
    lateinit var binding:ReportsBinding

    /**
     * Holds the context exactly as received, before the language wrapper is applied.
     */
    private var originalBaseContext: Context? = null

    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        // Settings are read from newBase because this activity has no base context of its own
        // until super.attachBaseContext returns.
        val prefs = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, prefs.lang))
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // The binding must exist before setContentView and before any listener below refers to
         // its views.
         binding = ReportsBinding.inflate(layoutInflater)
        val bottomSheetView = binding.root
        setContentView(bottomSheetView)

        // The home arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setTitle(getString(R.string.reports))

        // boxmove and catreport share cashReportsRouter and differ only in passing isBox or page1,
        // each leaving the other unset.
        binding.boxmove.setOnClickListener {
            cashReportsRouter(
                context = this,
                activity = this,
                isBox = true,
            )
        }
        binding.catreport.setOnClickListener {
            cashReportsRouter(
                context = this,
                activity = this,
                page1 = false,
            )
        }
        binding.daylymove.setOnClickListener {
            report2Router(
                context = this,
                activity = this,
                qs = false,
            )
        }
        // storMove1 omits type and takes storeReportsRouter's default, while storMove2, storMove3
        // and freereport pass 2, 3 and 4.
        binding.storMove1.setOnClickListener {
            storeReportsRouter(
                context = this,
                activity = this,
            )
        }
        binding.storMove2.setOnClickListener {
            storeReportsRouter(
                context = this,
                activity = this,
                type = (2),
            )
        }
        // endAcc, catreport2 and taxreport each call their router with only context and activity.
        binding.endAcc.setOnClickListener {
            showAssetsRouter(
                context = this,
                activity = this,
            )
        }
        binding.catreport2.setOnClickListener {
            finalReportRouter(
                context = this,
                activity = this,
            )
        }
        binding.storMove3.setOnClickListener {
            storeReportsRouter(
                context = this,
                activity = this,
                type = (3),
            )
        }
        binding.freereport.setOnClickListener {
            storeReportsRouter(
                context = this,
                activity = this,
                type = (4),
            )
        }
        binding.taxreport.setOnClickListener {
            taxReportsRouter(
                context = this,
                activity = this,
            )
        }

        // These positional arguments depend on productReportsRouter's parameter order, and only
        // rtype is named. Reordering that signature breaks this call silently whenever the types
        // still match.
        binding.billrbh.setOnClickListener {
            productReportsRouter(
                this,
                this,
                0,
                "",
                "",
                1,
                rtype = 2,
            )
        }

    }


    /**
     * Returning true for the home id marks the click as handled, and every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }

    }
}
