/*
 * Holds dain, madin and bal as mutable strings, with data-class value equality and copy.
 */
package com.kh.kh.sanadat.models

data class BalModel(var dain:String, var madin:String, var bal:String)
