/*
 * Builds the axle-count chip filter for a search: it hands state reading and search writing to a
 * ChipGroupAdapter built from the same key, and it builds only the Config. configure looks up the
 * options for every vehicle-type key inside parameterKey. It turns each option into a ChipItem
 * labelled with the option's value, or "3+" for integers above 3, and wraps the lists in the same
 * TypeAware variant as the key. The title comes from the parameter of one key chosen by pickAny.
 * adaptToState and merge pass straight through, and they use whatever Config the caller hands
 * them.
 */
package com.welnezo.search.ui.components.technical.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.pickAny
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter.ChipItem
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl.Config
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl.State
import com.welnezo.propertycomponents.ComponentAdapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Adapter between a Search and a chip-group control for axle counts; Dagger supplies the factory
 * and parameter manager, and the caller supplies parameterKey through Factory.
 */
@StabilityInferred(parameters = 0)
class AxlesCountAdapter @AssistedInject constructor(
    chipGroupAdapterFactory: ChipGroupAdapter.Factory,
    private val parameterManager: VehicleSearchParameterManager,
    @Assisted private val parameterKey: TypeAware<String>
) : ComponentAdapter<Search, State, Config> {

    /**
     * Created once per instance from the same key that configure reads options for, so the chips
     * and the search fields they read and write refer to the same parameters.
     */
    private val chipGroupAdapter = chipGroupAdapterFactory.create(parameterKey)
    /**
     * Delegates fully; the relabelling done in configure reaches the chip group only through the
     * config argument.
     */
    override fun adaptToState(external: Search, config: Config) =
        chipGroupAdapter.adaptToState(external, config)

    // Numeric axle counts above 3 are shown with the label "3+".
    @Suppress("MagicNumber")
    override suspend fun configure(): Config {
        // This `when` is an expression with no else branch, so the compiler needs these eight
        // cases to cover every TypeAware subtype; a new subtype needs its own branch here. Each
        // branch returns the same variant as the key, so the lists stay matched to their vehicle
        // types.
        val chipItems: TypeAware<List<ChipItem>> = when (parameterKey) {
            is TypeAware.Car ->
                parameterManager.getOptionsForParameterKey(parameterKey.value).map {
                    // toIntOrNull gives null for text that is not a plain integer, such as "", "2
                    // " or a value past the Int range like "99999999999". Those options take the
                    // else branch and keep their text.
                    val intValue = it.value.toIntOrNull()
                    if (intValue != null) {
                        // The comparison uses the parsed number, but the label keeps the original
                        // text: "2" gives "2", "03" stays "03", "-1" stays "-1", while "4" and
                        // "10" both become "3+".
                        val value = if (intValue <= 3) {
                            it.value
                        } else {
                            "3+"
                        }
                        // The option itself is stored as the second argument, so only the visible
                        // label changes. Each option above 3 still gets its own ChipItem, so "4"
                        // and "5" produce two items both labelled "3+".
                        ChipItem(value, it)
                    } else {
                        // Non-numeric option values are shown exactly as the manager returns them.
                        ChipItem(it.value, it)
                    }
                }.let { TypeAware.Car(it) }
            is TypeAware.Bike ->
                parameterManager.getOptionsForParameterKey(parameterKey.value).map {
                    // Same labelling rule as the Car branch, applied to the options of the single
                    // bike key.
                    val intValue = it.value.toIntOrNull()
                    if (intValue != null) {
                        val value = if (intValue <= 3) {
                            it.value
                        } else {
                            "3+"
                        }
                        ChipItem(value, it)
                    } else {
                        ChipItem(it.value, it)
                    }
                }.let { TypeAware.Bike(it) }
            is TypeAware.Caravan ->
                parameterManager.getOptionsForParameterKey(parameterKey.value).map {
                    // Same labelling rule, applied to the options of the single caravan key.
                    val intValue = it.value.toIntOrNull()
                    if (intValue != null) {
                        val value = if (intValue <= 3) {
                            it.value
                        } else {
                            "3+"
                        }
                        ChipItem(value, it)
                    } else {
                        ChipItem(it.value, it)
                    }
                }.let { TypeAware.Caravan(it) }
            is TypeAware.Transporter ->
                parameterManager.getOptionsForParameterKey(parameterKey.value).map {
                    // Same labelling rule, applied to the options of the single transporter key.
                    val intValue = it.value.toIntOrNull()
                    if (intValue != null) {
                        val value = if (intValue <= 3) {
                            it.value
                        } else {
                            "3+"
                        }
                        ChipItem(value, it)
                    } else {
                        ChipItem(it.value, it)
                    }
                }.let { TypeAware.Transporter(it) }
            is TypeAware.Trailer ->
                parameterManager.getOptionsForParameterKey(parameterKey.value).map {
                    // Same labelling rule, applied to the options of the single trailer key.
                    val intValue = it.value.toIntOrNull()
                    if (intValue != null) {
                        val value = if (intValue <= 3) {
                            it.value
                        } else {
                            "3+"
                        }
                        ChipItem(value, it)
                    } else {
                        ChipItem(it.value, it)
                    }
                }.let { TypeAware.Trailer(it) }
            is TypeAware.All ->
                TypeAware.All(
                    parameterManager.getOptionsForParameterKey(parameterKey.car).map {
                        // The All branch makes five separate lookups in the order car, bike,
                        // caravan, transporter, trailer. They are passed to TypeAware.All by
                        // position, so this order must match its constructor.
                        val intValue = it.value.toIntOrNull()
                        if (intValue != null) {
                            val value = if (intValue <= 3) {
                                it.value
                            } else {
                                "3+"
                            }
                            ChipItem(value, it)
                        } else {
                            ChipItem(it.value, it)
                        }
                    },
                    parameterManager.getOptionsForParameterKey(parameterKey.bike).map {
                        // Bike options go in the second position of TypeAware.All.
                        val intValue = it.value.toIntOrNull()
                        if (intValue != null) {
                            val value = if (intValue <= 3) {
                                it.value
                            } else {
                                "3+"
                            }
                            ChipItem(value, it)
                        } else {
                            ChipItem(it.value, it)
                        }
                    },
                    parameterManager.getOptionsForParameterKey(parameterKey.caravan).map {
                        // Caravan options go in the third position.
                        val intValue = it.value.toIntOrNull()
                        if (intValue != null) {
                            val value = if (intValue <= 3) {
                                it.value
                            } else {
                                "3+"
                            }
                            ChipItem(value, it)
                        } else {
                            ChipItem(it.value, it)
                        }
                    },
                    parameterManager.getOptionsForParameterKey(parameterKey.transporter).map {
                        // Transporter options go in the fourth position.
                        val intValue = it.value.toIntOrNull()
                        if (intValue != null) {
                            val value = if (intValue <= 3) {
                                it.value
                            } else {
                                "3+"
                            }
                            ChipItem(value, it)
                        } else {
                            ChipItem(it.value, it)
                        }
                    },
                    parameterManager.getOptionsForParameterKey(parameterKey.trailer).map {
                        // Trailer options go in the last position.
                        val intValue = it.value.toIntOrNull()
                        if (intValue != null) {
                            val value = if (intValue <= 3) {
                                it.value
                            } else {
                                "3+"
                            }
                            ChipItem(value, it)
                        } else {
                            ChipItem(it.value, it)
                        }
                    }
                )
            is TypeAware.NonCar ->
                TypeAware.NonCar(
                    parameterManager.getOptionsForParameterKey(parameterKey.caravan).map {
                        // NonCar holds only caravan, transporter and trailer, so three lookups are
                        // made in that order and no car or bike options are fetched.
                        val intValue = it.value.toIntOrNull()
                        if (intValue != null) {
                            val value = if (intValue <= 3) {
                                it.value
                            } else {
                                "3+"
                            }
                            ChipItem(value, it)
                        } else {
                            ChipItem(it.value, it)
                        }
                    },
                    parameterManager.getOptionsForParameterKey(parameterKey.transporter).map {
                        // Transporter options go in the middle position of TypeAware.NonCar.
                        val intValue = it.value.toIntOrNull()
                        if (intValue != null) {
                            val value = if (intValue <= 3) {
                                it.value
                            } else {
                                "3+"
                            }
                            ChipItem(value, it)
                        } else {
                            ChipItem(it.value, it)
                        }
                    },
                    parameterManager.getOptionsForParameterKey(parameterKey.trailer).map {
                        // Trailer options go in the last position of TypeAware.NonCar.
                        val intValue = it.value.toIntOrNull()
                        if (intValue != null) {
                            val value = if (intValue <= 3) {
                                it.value
                            } else {
                                "3+"
                            }
                            ChipItem(value, it)
                        } else {
                            ChipItem(it.value, it)
                        }
                    }
                )
            is TypeAware.Motorised ->
                TypeAware.Motorised(
                    parameterManager.getOptionsForParameterKey(parameterKey.car).map {
                        // Motorised holds car, caravan and transporter, in that positional order;
                        // bike and trailer keys are not part of this variant.
                        val intValue = it.value.toIntOrNull()
                        if (intValue != null) {
                            val value = if (intValue <= 3) {
                                it.value
                            } else {
                                "3+"
                            }
                            ChipItem(value, it)
                        } else {
                            ChipItem(it.value, it)
                        }
                    },
                    parameterManager.getOptionsForParameterKey(parameterKey.caravan).map {
                        // Caravan options go in the middle position of TypeAware.Motorised.
                        val intValue = it.value.toIntOrNull()
                        if (intValue != null) {
                            val value = if (intValue <= 3) {
                                it.value
                            } else {
                                "3+"
                            }
                            ChipItem(value, it)
                        } else {
                            ChipItem(it.value, it)
                        }
                    },
                    parameterManager.getOptionsForParameterKey(parameterKey.transporter).map {
                        // Transporter options go in the last position of TypeAware.Motorised.
                        val intValue = it.value.toIntOrNull()
                        if (intValue != null) {
                            val value = if (intValue <= 3) {
                                it.value
                            } else {
                                "3+"
                            }
                            ChipItem(value, it)
                        } else {
                            ChipItem(it.value, it)
                        }
                    }
                )
        }

        // Only one key's parameter is looked up, so its label becomes the title for every vehicle
        // type in the key, whichever one pickAny returns.
        val parameter = parameterManager.getParameterForParameterKey(parameterKey.pickAny())
        // The items keep the TypeAware shape built above, so the Config carries one chip list per
        // vehicle type in the key.
        return Config(
            items = chipItems,
            title = parameter.label
        )
    }

    /**
     * Writing back to the search is left to chipGroupAdapter, using the Config passed in, which
     * holds the relabelled items from configure.
     */
    override fun merge(external: Search, internal: State, config: Config) =
        chipGroupAdapter.merge(external, internal, config)

    /**
     * With no argument, create uses a NonCar key for caravans, transporters and trailers. Such an
     * adapter therefore offers no car or bike axle options.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            key: TypeAware<String> =
                TypeAware.NonCar(
                    "caravans:numberOfAxles",
                    "transporters:numberOfAxles",
                    "trailers:numberOfAxles"
                )
        ): AxlesCountAdapter
    }
}
