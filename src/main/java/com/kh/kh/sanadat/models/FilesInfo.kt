/*
 * Holds one file's id, name and size, all kept as mutable strings.
 */
package com.kh.kh.sanadat.models

data class FilesInfo(var id:String,var name:String,var size:String)
