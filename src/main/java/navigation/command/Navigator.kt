/*
 * Marks a DrawableListener as a target that NavigationCommand can deliver to.
 */
package navigation.command

import drawable.DrawableListener

interface Navigator : DrawableListener
