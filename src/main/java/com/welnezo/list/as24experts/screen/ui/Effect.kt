package com.welnezo.list.as24experts.screen.ui

import com.welnezo.core.mvi.ViewSideEffect

/** The AS24 Experts screen sends no one-off effects; it navigates directly. */
internal sealed class Effect : ViewSideEffect
