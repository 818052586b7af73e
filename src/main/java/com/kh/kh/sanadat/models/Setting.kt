/*
 * Holds app-wide static values: a mutable list of selected products and fixed strings for storage
 * folders, sample sheets and help videos.
 */
package com.kh.kh.sanadat.models

import java.util.ArrayList

class Setting {
    companion object{
            /**
             * One list is shared by all code in the process, and its items stay until some caller
             * clears it or the process ends.
             */
            var selectedProds = ArrayList<BillModel2>()

            /**
             * Each path begins with a slash, and the images and backup folders sit under the main
             * folder's name.
             */
            const val MAIN_DIRECTORY = "/smart_accountant"
            const val IMAGES_DIRECTORY = "/smart_accountant/images"
            const val BACKUP_DIRECTORY = "/smart_accountant/Backup"
            /**
             * Links to the sample sheets for accounts and products.
             */
            const val ACCSMPL = "https://docs.example/spreadsheets/accounts-sample"
            const val PRODSMPL = "https://docs.example/spreadsheets/products-sample"
            const val CHANAL :String = "https://videos.example/channel"
            // settings into video links
            const val CURS = "https://videos.example/watch?v=currencies"
            const val MAINACC = "https://videos.example/watch?v=main-accounts"
            const val REPORTS = "https://videos.example/watch?v=reports"
            const val BACKUP = "https://videos.example/watch?v=backup"
            const val WHATS = "https://videos.example/watch?v=whatsapp"
            const val PRODS = "https://videos.example/watch?v=products"
            const val ACC = "https://videos.example/watch?v=accounts"
            const val BOXES = "https://videos.example/watch?v=boxes"
            const val BILLS = "https://videos.example/watch?v=bills"
            const val STORES = "https://videos.example/watch?v=stores"
            const val FAWRY = "https://videos.example/watch?v=fawry"
            const val PRINTER = "https://videos.example/watch?v=printer"
            const val SETTINGS = "https://videos.example/watch?v=settings"
        };
    }
