package com.kh.kh.sanadat

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    /**
     * The hash comes from the same function that equals compares. This keeps equal observers in
     * the same hash bucket.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
