/*
 * Result-list command with no payload, also one shared data-object instance.
 */
package com.welnezo.list.viewmodel.command

data object OnAs24ExpertsOpenClickedCommand : ResultListCommand()
