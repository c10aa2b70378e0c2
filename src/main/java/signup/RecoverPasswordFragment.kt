package signup

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * The sign-in form of the login screen as ActionClickListener's case 22 sees it: its "Recover
 * access" link opens action_login_recover_data_access with navController.
 * PasswordSignUpFragment, the sign-in tab, is one.
 */
abstract class RecoverPasswordFragment : Fragment() {

    lateinit var navController: NavController
}
