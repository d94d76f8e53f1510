/*
 * Hosts the profile edit screen. It inflates the layout, binds each required child view by hand,
 * then wires input watchers, checked and click listeners and collectors for three view model
 * flows, each of which receives this fragment. ProfileLoadCollector fills the form from the loaded
 * profile, while SaveStateCollector and UpdateResultCollector react to save and update results.
 * Those collectors and applyState all reach back into binding, profileRepository and newUserInfo,
 * so binding must be set in onCreateView before onViewCreated starts any of them.
 */
package com.zaldarix.android.account.editprofile.presentation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts
import com.zaldarix.android.R
import com.zaldarix.android.uikit.LoadState
import com.zaldarix.android.uikit.SimpleToolbar
import com.zaldarix.android.uikit.StateLayout
import com.zaldarix.android.uikit.loadingbotton.LoadingButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.StateConfig
import account.CheckedListener
import account.ClickListener
import account.EditProfileViewModel
import util.InputLayoutTextWatcher
import listener.ScrollListener
import account.UserInfo
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import account.ProfileUseCase
import ui.UiMessages
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope
import com.zaldarix.android.databinding.FragmentEditProfileBinding
import repository.ProfileRepository

class EditProfileFragment : Fragment() {

    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        const val DEFAULT_FLAG = 0
        // Switches the screen between the form and the state layout. NOTHING shows the scroll view
        // and confirm button and hides the state layout, and any other state does the reverse. For
        // example, LOADING hides the form and confirm button and gives the state layout a config
        // that carries only that state, while ERROR also passes message and a fixed error image.
        // message is ignored unless state is ERROR, and binding must be non-null or the !! throws.
        fun applyState(fragment: EditProfileFragment, state: LoadState, message: String = "") {
            fragment.binding!!.scrollView.isVisible = state == LoadState.NOTHING
            fragment.binding!!.confirm.isGone = state != LoadState.NOTHING
            fragment.binding!!.stateLayout.isGone = state == LoadState.NOTHING
            when (state) {
                LoadState.ERROR -> {
                    fragment.binding!!.stateLayout.setStateConfig(StateConfig(
                        state = LoadState.ERROR,
                        message = message,
                        imageUrl = "https://shop.example//modules/mobikul/views/img/temp_img/error.jpg"
                    ))
                }
                else -> {
                    fragment.binding!!.stateLayout.setStateConfig(
                        StateConfig(
                            state = state
                        ))
                }
            }
        }
    }

    /**
     * Assigned in onCreateView and read with !! everywhere, including by the collectors, so any
     * access before the view is created throws.
     */
    var binding: FragmentEditProfileBinding? = null
    /**
     * Rebuilt from the repository on every onCreateView.
     */
    var profileUseCase: ProfileUseCase? = null
    /**
     * Resolved from Koin on first access, which happens no later than onCreateView building
     * profileUseCase; later avatar and user info reads use the same instance.
     */
    val profileRepository by lazy {
        getKoin().get<ProfileRepository>()
    }
    val viewModel: EditProfileViewModel by viewModel()

    /**
     * Read only by SaveStateCollector on a successful save, so it must be assigned before that
     * point or the read throws UninitializedPropertyAccessException.
     */
    lateinit var newUserInfo: UserInfo
    // "1" for male, "2" for female, "0" when neither is checked
    val gender get() = if(binding!!.male.isChecked) "1" else if(binding!!.female.isChecked) "2" else "0"

    init {
        // Allocations whose results are never used
        RecyclerView.RecycledViewPool()
        ArrayList<Any>()
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is constructed
     * and before it is created, as the Activity Result API requires. On a result it loads the
     * chosen content into the avatar, returning early if binding is null, and then uploads it
     * through the view model unless the returned Uri is null.
     */
    val imagePicker: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) {
        UiMessages.loadImage(binding?.avatar ?: return@registerForActivityResult,it.toString(),R.drawable.ic_default_product,)
        viewModel.upload(requireContext().contentResolver, it ?: return@registerForActivityResult)
    }

    /**
     * Binds views by hand rather than through the generated inflate. Each lookup yields either the
     * typed view or a call to missing, whose Nothing return type lets it sit behind the elvis
     * operator.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_profile, container, false)
        // The first required child view that is missing aborts with its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val avatar = ViewBindings.findChildViewById(view, R.id.avatar) as ShapeableImageView? ?: missing(R.id.avatar)
        val birthday = ViewBindings.findChildViewById(view, R.id.birthday) as TextInputEditText? ?: missing(R.id.birthday)
        val birthdayClick = ViewBindings.findChildViewById<View>(view, R.id.birthday_click) ?: missing(R.id.birthday_click)
        val birthdayInputLayout = ViewBindings.findChildViewById(view, R.id.birthday_input_layout) as TextInputLayout?
            ?: missing(R.id.birthday_input_layout)
        val chooseImage = ViewBindings.findChildViewById(view, R.id.choose_image) as AppCompatImageView?
            ?: missing(R.id.choose_image)
        val confirm = ViewBindings.findChildViewById(view, R.id.confirm) as LoadingButton? ?: missing(R.id.confirm)
        val confirmNewPassword = ViewBindings.findChildViewById(view, R.id.confirm_new_password) as TextInputEditText?
            ?: missing(R.id.confirm_new_password)
        val confirmNewPasswordInputLayout =
            ViewBindings.findChildViewById(view, R.id.confirm_new_password_input_layout) as TextInputLayout?
                ?: missing(R.id.confirm_new_password_input_layout)
        val editPhoneButton = ViewBindings.findChildViewById(view, R.id.edit_phone_button) as ImageButton?
            ?: missing(R.id.edit_phone_button)
        val email = ViewBindings.findChildViewById(view, R.id.email) as TextInputEditText? ?: missing(R.id.email)
        val emailInputLayout = ViewBindings.findChildViewById(view, R.id.email_input_layout) as TextInputLayout?
            ?: missing(R.id.email_input_layout)
        val female = ViewBindings.findChildViewById(view, R.id.female) as MaterialRadioButton? ?: missing(R.id.female)
        val firstName = ViewBindings.findChildViewById(view, R.id.first_name) as TextInputEditText?
            ?: missing(R.id.first_name)
        val firstNameInputLayout = ViewBindings.findChildViewById(view, R.id.first_name_input_layout) as TextInputLayout?
            ?: missing(R.id.first_name_input_layout)
        val lastName = ViewBindings.findChildViewById(view, R.id.last_name) as TextInputEditText?
            ?: missing(R.id.last_name)
        val lastNameInputLayout = ViewBindings.findChildViewById(view, R.id.last_name_input_layout) as TextInputLayout?
            ?: missing(R.id.last_name_input_layout)
        val male = ViewBindings.findChildViewById(view, R.id.male) as MaterialRadioButton? ?: missing(R.id.male)
        val newPassword = ViewBindings.findChildViewById(view, R.id.new_password) as TextInputEditText?
            ?: missing(R.id.new_password)
        val newPasswordInputLayout = ViewBindings.findChildViewById(view, R.id.new_password_input_layout) as TextInputLayout?
            ?: missing(R.id.new_password_input_layout)
        val password = ViewBindings.findChildViewById(view, R.id.password) as TextInputEditText?
            ?: missing(R.id.password)
        val passwordInputLayout = ViewBindings.findChildViewById(view, R.id.password_input_layout) as TextInputLayout?
            ?: missing(R.id.password_input_layout)
        val phoneInputLayout = ViewBindings.findChildViewById(view, R.id.phone_input_layout) as TextInputLayout?
            ?: missing(R.id.phone_input_layout)
        val phoneNumber = ViewBindings.findChildViewById(view, R.id.phone_number) as TextInputEditText?
            ?: missing(R.id.phone_number)
        val scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view) as ScrollView?
            ?: missing(R.id.scroll_view)
        val stateLayout = ViewBindings.findChildViewById(view, R.id.state_layout) as StateLayout?
            ?: missing(R.id.state_layout)
        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as SimpleToolbar? ?: missing(R.id.toolbar)
        // The arguments are positional, so their order must match the binding constructor; the
        // root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = FragmentEditProfileBinding(
            view as ConstraintLayout,
            avatar, birthday, birthdayClick, birthdayInputLayout, chooseImage,
            confirm, confirmNewPassword, confirmNewPasswordInputLayout, editPhoneButton, email,
            emailInputLayout, female, firstName, firstNameInputLayout, lastName,
            lastNameInputLayout, male, newPassword, newPasswordInputLayout, password,
            passwordInputLayout, phoneInputLayout, phoneNumber, scrollView, stateLayout,
            toolbar
        )
        profileUseCase = ProfileUseCase(profileRepository)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            // View.setOnScrollChangeListener exists only from API 23, so older devices get no
            // scroll listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollView.setOnScrollChangeListener(ScrollListener(this@EditProfileFragment))
            }
            // Each watcher receives the layout that wraps its own field, so the pairs must stay
            // matched.
            email.addTextChangedListener(InputLayoutTextWatcher(emailInputLayout))
            password.addTextChangedListener(InputLayoutTextWatcher(passwordInputLayout))
            newPassword.addTextChangedListener(InputLayoutTextWatcher(newPasswordInputLayout))
            confirmNewPassword.addTextChangedListener(InputLayoutTextWatcher(confirmNewPasswordInputLayout))
            firstName.addTextChangedListener(InputLayoutTextWatcher(firstNameInputLayout))
            lastName.addTextChangedListener(InputLayoutTextWatcher(lastNameInputLayout))
            // The avatar comes from a remote image named by the customer id, with ic_user as the
            // fallback.
            UiMessages.loadImage(avatar, "https://shop.example/modules/mobikul/views/img/customer_profile/${profileRepository.customerId}.jpg", R.drawable.ic_user)
            toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24)
            toolbar.setNavigationClickListener {
                requireActivity().onBackPressed()
            }
            // The integer identifies the sender: 1 for male and 0 for female here, and for the
            // click listeners 0 is the image chooser, 1 the birthday, 2 the phone edit button and
            // 3 confirm.
            male.setOnCheckedChangeListener(CheckedListener(this@EditProfileFragment, 1))
            female.setOnCheckedChangeListener(CheckedListener(this@EditProfileFragment, 0))
            birthdayClick.setOnClickListener(ClickListener(this@EditProfileFragment, 1))
            editPhoneButton.setOnClickListener(ClickListener(this@EditProfileFragment, 2))
            chooseImage.setOnClickListener(ClickListener(this@EditProfileFragment, 0))
        }
        // These collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed. The two launched with launchWhenCreated stay active from creation, while the
        // updateResult collector below uses launchWhenStarted and suspends whenever the view drops
        // below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.saveState.collect(SaveStateCollector(this@EditProfileFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.profileLoad.collect(ProfileLoadCollector(this@EditProfileFragment))
        }
        binding!!.confirm.setOnClickListener(ClickListener(this@EditProfileFragment, 3))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.updateResult.collect(UpdateResultCollector(this@EditProfileFragment))
        }
    }


}
