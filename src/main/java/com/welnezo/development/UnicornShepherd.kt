package com.welnezo.development

import android.content.Context
import android.widget.Toast
import javax.inject.Inject

/** The search mask's easter egg: typing "unicorn" into a free-text filter lets a unicorn by. */
class UnicornShepherd @Inject constructor() {
    fun process(context: Context, text: String) {
        if (text.trim().equals("unicorn", ignoreCase = true)) Toast.makeText(context, "\uD83E\uDD84", Toast.LENGTH_SHORT).show()
    }
}
