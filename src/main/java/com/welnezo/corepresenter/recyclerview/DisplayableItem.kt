package com.welnezo.corepresenter.recyclerview

/** One entry a list shows: a listing, a card, a banner. */
interface DisplayableItem
