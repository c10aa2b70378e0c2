package navigation.command

import request.ImageResult

/** Factory of commands for navigator */
interface CommandFactory {

    fun create(navigator: Navigator, action: ImageResult): NavigationCommand

    /**
     * One shared default; new DefaultCommandFactory instances still compare equal to it.
     */
    companion object {
        /** Simple command factory */
        @JvmField
        val DEFAULT: CommandFactory = NavigationCommand.DefaultCommandFactory()
    }
}
