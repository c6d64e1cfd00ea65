package com.welnezo.list.as24experts.adapter

import com.welnezo.corepresenter.recyclerview.DisplayableItem

/** The AS24 Experts card in the result list. */
object As24ExpertsItem : DisplayableItem
