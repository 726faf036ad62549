package com.common.libbase.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event bus: one LiveData per key, shared by every module.
 */
public class CommonLiveData {
    private static final CommonLiveData INSTANCE = new CommonLiveData();

    private final Map<String, UnPeekLiveData<?>> bus = new HashMap<>();

    private CommonLiveData() {
    }

    public static CommonLiveData get() {
        return INSTANCE;
    }

    /**
     * The same key always gives the same LiveData. It does not hand its last value to observers that
     * register later: they only get the values set after they registered.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> UnPeekLiveData<T> withUnPeek(String key, Class<T> type) {
        UnPeekLiveData<?> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new UnPeekLiveData<T>();
            bus.put(key, liveData);
        }
        return (UnPeekLiveData<T>) liveData;
    }

    /**
     * A MutableLiveData that counts its values; each observer is wrapped so that it skips the values
     * set before it registered.
     */
    public static class UnPeekLiveData<T> extends MutableLiveData<T> {
        private int version = 0;
        private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = wrappers.remove(observer);
            if (wrapper == null) {
                wrappers.values().remove(observer);
            }
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        private Observer<T> wrap(Observer<? super T> observer) {
            Observer<T> wrapper = wrappers.get(observer);
            if (wrapper == null) {
                final int startVersion = version;
                wrapper = new Observer<T>() {
                    private int seen = startVersion;

                    @Override
                    public void onChanged(T value) {
                        if (version > seen) {
                            seen = version;
                            observer.onChanged(value);
                        }
                    }
                };
                wrappers.put(observer, wrapper);
            }
            return wrapper;
        }
    }
}
