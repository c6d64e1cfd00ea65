/*
 * Shows the chat opt-in section of full registration and keeps it in step with the view model both
 * ways. Construction decides once whether the section is used: only when both chat toggles are
 * active is it shown, with listeners that write the switch value and the nickname into shared
 * state through viewModel.update. Each later state passed to update is copied back into the
 * widgets, and then the nickname is checked again.
 */
package com.welnezo.ui.fragments.registration.viewcontainers

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.welnezo.R
import com.welnezo.chat.utils.ChatNicknameValidator
import com.welnezo.core.config.features.ChatFeature
import com.welnezo.core.config.features.ChatOptinByDefaultToggle
import com.welnezo.core.config.features.ChatSellerOptInToggle
import com.welnezo.core.extensions.isNotNullOrBlank
import com.welnezo.core.ui.views.FloatLabelLayout
import com.welnezo.ui.fragments.registration.FullRegistrationState
import com.welnezo.ui.fragments.registration.FullRegistrationViewModel
import com.google.android.material.switchmaterial.SwitchMaterial

class ChatOptInDataViewContainer(
    private val containerView: View,
    private val viewModel: FullRegistrationViewModel,
    chatFeature: ChatFeature,
    chatSellerOptInToggle: ChatSellerOptInToggle,
    private val chatOptinByDefaultToggle: ChatOptinByDefaultToggle) :
    FullRegViewContainer {

    private val chatLayout = containerView.findViewById<LinearLayout>(R.id.fragment_fullregistration_chat_layout)
    private val allowChatSwitch: SwitchMaterial = containerView.findViewById(R.id.fragment_fullregistration_allow_chat)
    private val nicknameLayout: FloatLabelLayout = containerView.findViewById(R.id.fragment_fullregistration_chat_floatlabel)

    init {
        // Listeners are attached only in this branch, so with either toggle off the widgets never
        // write to state, although update still sets them.
        if (chatFeature.isActive() && chatSellerOptInToggle.isActive()) {
            chatLayout.visibility = View.VISIBLE

            val optInName = containerView.resources.getString(R.string.messagin_chat_opt_in_name)

            nicknameLayout.setCustomHint(optInName)
            // A checked-change listener fires only when the value actually changes, so when update
            // writes back an unchanged state value no second update is issued.
            allowChatSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onAllowChatChanged(buttonView, isChecked)
            }
            // The nickname reaches state only when the field loses focus, not on each keystroke.
            nicknameLayout.onFocusRemoved { editText ->
                viewModel.update { state -> state.copy(userInformation = state.userInformation.copy(chatNickname = editText.text.toString())) }
            }
        } else {
            chatLayout.visibility = View.GONE
        }
    }

    private fun onAllowChatChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.update { state -> state.copy(userInformation = state.userInformation.copy(sellerChatOptIn = isChecked)) }
    }

    private fun validateNickname() {
        val validation = chatOptinByDefaultToggle.isActive()

        // This check depends only on the opt-in-by-default toggle and not on the switch, and a
        // valid name sets error to null, which clears any earlier message.
        if (validation) {
            nicknameLayout.editText.error =
                if (ChatNicknameValidator.isValidNickname(nicknameLayout.editText.text.toString()))
                    null
                else
                    containerView.resources.getString(R.string.messaging_chat_nickname_not_valid)
        }
    }

    override fun update(state: FullRegistrationState) {
        val userInfo = state.userInformation
        allowChatSwitch.isChecked = userInfo.sellerChatOptIn

        // A blank stored nickname leaves the field's current text as it is rather than clearing
        // it.
        if (userInfo.chatNickname.isNotNullOrBlank()) {
            nicknameLayout.editText.setText(userInfo.chatNickname)
        }

        validateNickname()
    }
}
