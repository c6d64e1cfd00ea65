package com.welnezo.core.dagger

import javax.inject.Scope

/** One instance per fragment's component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
