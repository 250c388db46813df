/*
 * Adds click and shadow modifiers used across screens. clickableArea clips before clickable, so
 * the ripple stays inside the circle. concaveBlock's shadow also clips to its shape, since shadow
 * clips whenever its elevation is above zero.
 */
package ua.com.wl.presentation.compose.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Clickable without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // composed gives each use site its own remembered interaction source, which clickable needs
    // when indication is null.
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/** A toolbar icon's tap area: clickable, its ripple kept to a circle. */
fun Modifier.clickableArea(onClick: () -> Unit): Modifier = clip(CircleShape).clickable(onClick = onClick)

/** A card block of the given (concave) shape, raised by its shadow. */
fun Modifier.concaveBlock(shape: Shape): Modifier = shadow(4.dp, shape)
