package livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData that delivers each value once to each observer: an observer that subscribes
 * after a value was set does not get it again, unless nobody observed it yet.
 */
open class LiveEvent<T> : MutableLiveData<T>() {

    private val wrappers = mutableSetOf<ObserverWrapper<in T>>()

    // A value set while nobody observes goes to the first observer that comes.
    private var pendingForNext = false

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        wrapper.pending = pendingForNext
        pendingForNext = false
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        wrapper.pending = pendingForNext
        pendingForNext = false
        wrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Callers pass the observer they registered; what LiveData holds is its wrapper.
        val wrapper = wrappers.firstOrNull { it === observer || it.observer === observer }
        if (wrapper != null) {
            wrappers.remove(wrapper)
            super.removeObserver(wrapper)
        } else {
            super.removeObserver(observer)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        if (wrappers.isEmpty()) pendingForNext = true
        wrappers.forEach { it.pending = true }
        super.setValue(value)
    }

    private class ObserverWrapper<T>(val observer: Observer<T>) : Observer<T> {
        var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}
