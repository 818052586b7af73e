/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and passes each onChanged value to
 * it.
 */
package com.kh.kh.sanadat.models

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter(private val function: kotlin.jvm.functions.Function1<Any?, Unit>): androidx.lifecycle.Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) { function(value) }

    /**
     * Equality, like hashCode below, depends only on the wrapped function, so two adapters around
     * the same function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
