/*
 * Holds a value per vehicle type in one of several shapes, each covering a fixed set of types, and
 * is parcelable. applyTo picks the value for one ServiceType, or null when the shape doesn't cover
 * that type. map transforms each value and keeps the shape, and pickAny returns one value without
 * a type. Values are @RawValue, so they must be writable to a Parcel as raw values at runtime.
 */
package com.welnezo.filterui

import android.os.Parcelable
import com.welnezo.core.types.ServiceType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A value that differs by vehicle type, such as a search parameter key per type.
 */
sealed class TypeAware<out T> : Parcelable {
    /** One value for each of the five vehicle types. */
    @Parcelize
    data class All<T>(
        val car: @RawValue T, val bike: @RawValue T, val caravan: @RawValue T, val transporter: @RawValue T,
        val trailer: @RawValue T
    ) : TypeAware<T>()

    /** A value for cars only. */
    @Parcelize
    data class Car<T>(val value: @RawValue T) : TypeAware<T>()

    /** A value for bikes only. */
    @Parcelize
    data class Bike<T>(val value: @RawValue T) : TypeAware<T>()

    /** A value for caravans only. */
    @Parcelize
    data class Caravan<T>(val value: @RawValue T) : TypeAware<T>()

    /** A value for transporters only. */
    @Parcelize
    data class Transporter<T>(val value: @RawValue T) : TypeAware<T>()

    /** A value for trailers only. */
    @Parcelize
    data class Trailer<T>(val value: @RawValue T) : TypeAware<T>()

    /** Values for the types that are not cars nor bikes. */
    @Parcelize
    data class NonCar<T>(val caravan: @RawValue T, val transporter: @RawValue T, val trailer: @RawValue T) : TypeAware<T>()

    /** Values for the motorised types with doors and seats: cars, caravans and transporters. */
    @Parcelize
    data class Motorised<T>(val car: @RawValue T, val caravan: @RawValue T, val transporter: @RawValue T) : TypeAware<T>()
}

/** The value for [serviceType], or null when this has none for it. */
fun <T> TypeAware<T>.applyTo(serviceType: ServiceType): T? = when (this) {
    is TypeAware.All -> when (serviceType) {
        // This when has no else, so it compiles only while ServiceType has exactly these five
        // values, and a new type needs a branch here. Each single-type shape below returns null
        // for any other type: Car("x") applied to BIKE gives null.
        ServiceType.CAR -> car
        ServiceType.BIKE -> bike
        ServiceType.CARAVAN -> caravan
        ServiceType.TRANSPORTER -> transporter
        ServiceType.TRAILER -> trailer
    }
    is TypeAware.Car -> value.takeIf { serviceType == ServiceType.CAR }
    is TypeAware.Bike -> value.takeIf { serviceType == ServiceType.BIKE }
    is TypeAware.Caravan -> value.takeIf { serviceType == ServiceType.CARAVAN }
    is TypeAware.Transporter -> value.takeIf { serviceType == ServiceType.TRANSPORTER }
    is TypeAware.Trailer -> value.takeIf { serviceType == ServiceType.TRAILER }
    is TypeAware.NonCar -> when (serviceType) {
        // NonCar answers only the three types that are neither car nor bike; CAR and BIKE fall to
        // else and give null.
        ServiceType.CARAVAN -> caravan
        ServiceType.TRANSPORTER -> transporter
        ServiceType.TRAILER -> trailer
        else -> null
    }
    is TypeAware.Motorised -> when (serviceType) {
        // Motorised covers CAR, CARAVAN and TRANSPORTER; BIKE and TRAILER give null. pickAny takes
        // car from this shape and caravan from NonCar. Callers such as ChipGroupAdapter's merge
        // treat null as "no parameter for this type" and leave the search unchanged.
        ServiceType.CAR -> car
        ServiceType.CARAVAN -> caravan
        ServiceType.TRANSPORTER -> transporter
        else -> null
    }
}

/** The value of [typeAware] for [serviceType], or null when it has none for it. */
@JvmName("applyToType")
fun <T> applyTo(typeAware: TypeAware<T>, serviceType: ServiceType): T? = typeAware.applyTo(serviceType)

/** The same vehicle types with each value passed through [transform]. */
fun <T, R> TypeAware<T>.map(transform: (T) -> R): TypeAware<R> = when (this) {
    is TypeAware.All -> TypeAware.All(transform(car), transform(bike), transform(caravan), transform(transporter), transform(trailer))
    is TypeAware.Car -> TypeAware.Car(transform(value))
    is TypeAware.Bike -> TypeAware.Bike(transform(value))
    is TypeAware.Caravan -> TypeAware.Caravan(transform(value))
    is TypeAware.Transporter -> TypeAware.Transporter(transform(value))
    is TypeAware.Trailer -> TypeAware.Trailer(transform(value))
    is TypeAware.NonCar -> TypeAware.NonCar(transform(caravan), transform(transporter), transform(trailer))
    is TypeAware.Motorised -> TypeAware.Motorised(transform(car), transform(caravan), transform(transporter))
}

/** One of the values, whichever type it is for. */
fun <T> TypeAware<T>.pickAny(): T = when (this) {
    is TypeAware.All -> car
    is TypeAware.Car -> value
    is TypeAware.Bike -> value
    is TypeAware.Caravan -> value
    is TypeAware.Transporter -> value
    is TypeAware.Trailer -> value
    is TypeAware.NonCar -> caravan
    is TypeAware.Motorised -> car
}
