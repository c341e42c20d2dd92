package com.wallet.money.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A tappable row of the app's dialogs. */
class MusicLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
