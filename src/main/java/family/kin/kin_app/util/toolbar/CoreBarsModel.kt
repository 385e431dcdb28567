/*
 * Describes, as immutable values, how a screen wants the status bar, toolbar and bottom bar set
 * up, and offers companion factories that return ready-made UiBarsModel presets. Each UiBarsModel
 * pairs an optional model per bar element with a toolbar visibility flag, and an element left null
 * is simply absent from the description. Colour fields in the factories hold theme attribute ids,
 * not resolved colours. Factories that take their title from ServiceLocator.application read that
 * string at call time, so the application must already be set when they run.
 */
package family.kin.kin_app.util.toolbar

import android.view.Gravity
import family.kin.kin_app.R
import family.kin.kin_app.util.ServiceLocator
import java.io.Serializable

/**
 * this sealed class uses a standard generic Unit type for every action
 */
sealed class CoreBarsModel {
    /**
     * Carries only one flag, so it is a lighter alternative to the fully specified UiBarsModel.
     */
    class StandardUiBarsModel(val isEndItemsVisible: Boolean) : CoreBarsModel()

    /**
     * Every element defaults to null, so a caller sets only the parts it cares about. As a data
     * class, equality compares all six fields, but ToolbarTitleModel and BottomBarModel use
     * identity equality, so two separate createProfileUiBarsModel() calls give unequal results.
     */
    data class UiBarsModel(
        val statusBarModel: StatusBarModel? = null,
        val toolbarTitleModel: ToolbarTitleModel? = null,
        val toolbarBackButtonModel: ToolbarBackButtonModel? = null,
        val toolbarTopRightActionModel: ToolbarTopRightActionModel? = null,
        val bottomBarModel: BottomBarModel? = null,
        val toolbarIsVisible: Boolean = true
    ) : CoreBarsModel(), Serializable {

        /**
         * newColor is nullable. UnTouched fixes isTransparent to false and newColor to null.
         */
        sealed class StatusBarModel(val isTransparent: Boolean, val newColor: Int?) : Serializable {
            class IconsWhite(isTransparent: Boolean, newColor: Int?) : StatusBarModel(isTransparent, newColor)
            class IconsDark(isTransparent: Boolean, newColor: Int?) : StatusBarModel(isTransparent, newColor)
            /**
             * Being an object, UnTouched is one shared instance, so every preset that uses it
             * compares equal on this field.
             */
            object UnTouched : StatusBarModel(false, null)
        }

        /**
         * textGravity takes Gravity constants, and the colour fields receive theme attribute ids
         * in every factory below. The click handler is optional.
         */
        class ToolbarTitleModel(
            val newTitle: String?,
            val textGravity: Int?,
            val newTitleColour: Int?,
            val newBackgroundColour: Int?,
            val onTitleClickedEvent: (() -> Unit)?
        ) : Serializable

        sealed class ToolbarBackButtonModel : Serializable {
            object NoButton : ToolbarBackButtonModel()

            /**
             * The internal constructor allows creation only inside this module. As data classes,
             * two HomeButtons with the same colour are equal.
             */
            data class HomeButton internal constructor(val newButtonColor: Int?) : ToolbarBackButtonModel()
            data class MenuButton internal constructor(val newButtonColor: Int?) : ToolbarBackButtonModel()
        }

        sealed class ToolbarTopRightActionModel : Serializable {
            /**
             * gone defaults to false, so NoAction() without arguments leaves gone unset.
             */
            class NoAction(val gone: Boolean = false) : ToolbarTopRightActionModel()
            object ToolbarSearchNotificationActionModel : ToolbarTopRightActionModel()
            /**
             * A text action whose enabled state, label, colour and handler are all supplied
             * together. Only text, textColor and the handler may be null.
             */
            class ToolbarRightActionModel internal constructor(
                val isEnabled: Boolean,
                val text: String?,
                val textColor: Int?,
                val onClickedEvent: (() -> Unit)?
            ) : ToolbarTopRightActionModel()

            /**
             * A close-button action with its own enabled flag and optional colour and handler.
             */
            class ToolbarCloseButtonActionModel internal constructor(
                val isEnabled: Boolean,
                val buttonColor: Int?,
                val onButtonClickedEvent: (() -> Unit)?
            ) : ToolbarTopRightActionModel()
        }

        /**
         * The internal constructor keeps construction inside this module. All factories below pass
         * the display flag explicitly.
         */
        class BottomBarModel internal constructor(val isDisplayed: Boolean) : Serializable

        companion object {

            /**
             * Gives a centred title on the theme background with no click handler. The title
             * defaults to empty, so calling with no argument shows a blank title.
             */
            fun createBasicToolbarTitleModel(
                title: String = ""
            ): ToolbarTitleModel {
                return ToolbarTitleModel(
                    title,
                    Gravity.CENTER,
                    R.attr.colorNeutral_700,
                    android.R.attr.colorBackground,
                    null
                )
            }

            /**
             * Sets toolbarIsVisible to false yet still supplies a blank title model carrying the
             * given background colour. It keeps the bottom bar shown, e.g.
             * createToolbarHiddenModel() gives UnTouched, NoButton, NoAction and
             * BottomBarModel(true).
             */
            fun createToolbarHiddenModel(
                statusBarModel: StatusBarModel = StatusBarModel.UnTouched,
                toolbarBackgroundColor: Int = android.R.attr.colorBackground
            ) = UiBarsModel(
                statusBarModel,
                ToolbarTitleModel("", Gravity.CENTER, R.attr.colorNeutral_700, toolbarBackgroundColor, null),
                ToolbarBackButtonModel.NoButton,
                ToolbarTopRightActionModel.NoAction(),
                BottomBarModel(true),
                false

            )

            /**
             * Unlike createToolbarOnlyBackButtonModel, the caller chooses the back button colour,
             * and the bottom bar is always hidden.
             */
            fun createToolbarOnlyBackButtonModelNoBottomBar(backButtonColor: Int) = UiBarsModel(
                StatusBarModel.UnTouched,
                createBasicToolbarTitleModel(title = ""),
                ToolbarBackButtonModel.HomeButton(backButtonColor),
                ToolbarTopRightActionModel.NoAction(),
                BottomBarModel(false),
                true
            )

            /**
             * The back button is fixed to colorNeutral_700. Only the bottom bar flag varies, and
             * it defaults to shown.
             */
            fun createToolbarOnlyBackButtonModel(isBottomBarDisplayed: Boolean = true) = UiBarsModel(
                StatusBarModel.UnTouched,
                createBasicToolbarTitleModel(title = ""),
                ToolbarBackButtonModel.HomeButton(R.attr.colorNeutral_700),
                ToolbarTopRightActionModel.NoAction(),
                BottomBarModel(isBottomBarDisplayed),
                true
            )

            /**
             * The title is resolved from resources when the call runs, so it reflects the locale
             * at that moment.
             */
            fun createNotificationsUiBarsModel(): UiBarsModel {
                return UiBarsModel(
                    StatusBarModel.UnTouched,
                    createBasicToolbarTitleModel(
                        title = ServiceLocator.application.getString(R.string.notifications)
                    ),
                    ToolbarBackButtonModel.HomeButton(R.attr.colorNeutral_700),
                    ToolbarTopRightActionModel.NoAction(),
                    BottomBarModel(false),
                    true
                )
            }

            /**
             * Same as createToolbarTitleBackButtonUiBarsModel except that the bottom bar stays
             * displayed.
             */
            fun createSearchResultToolbarModel(title: String) = UiBarsModel(
                StatusBarModel.UnTouched,
                createBasicToolbarTitleModel(title),
                ToolbarBackButtonModel.HomeButton(R.attr.colorNeutral_700),
                ToolbarTopRightActionModel.NoAction(),
                BottomBarModel(true),
                true
            )

            /**
             * Reads the profile title from resources at call time. The bottom bar is hidden.
             */
            fun createProfileUiBarsModel(): UiBarsModel {
                return UiBarsModel(
                    StatusBarModel.UnTouched,
                    createBasicToolbarTitleModel(
                        title = ServiceLocator.application.getString(R.string.profile)
                    ),
                    ToolbarBackButtonModel.HomeButton(R.attr.colorNeutral_700),
                    ToolbarTopRightActionModel.NoAction(),
                    BottomBarModel(false),
                    true
                )
            }

            /**
             * Reads the discover title from resources at call time, with the same back button and
             * hidden bottom bar as the profile preset.
             */
            fun createDiscoverUiBarsModel(): UiBarsModel {
                return UiBarsModel(
                    StatusBarModel.UnTouched,
                    createBasicToolbarTitleModel(
                        title = ServiceLocator.application.getString(R.string.discover)
                    ),
                    ToolbarBackButtonModel.HomeButton(R.attr.colorNeutral_700),
                    ToolbarTopRightActionModel.NoAction(),
                    BottomBarModel(false),
                    true
                )
            }

            /**
             * Reads the edit-details title from resources at call time. The bottom bar is hidden.
             */
            fun createEditDetailsUiBarsModel() = UiBarsModel(
                StatusBarModel.UnTouched,
                createBasicToolbarTitleModel(
                    title = ServiceLocator.application.getString(R.string.edit_details)
                ),
                ToolbarBackButtonModel.HomeButton(R.attr.colorNeutral_700),
                ToolbarTopRightActionModel.NoAction(),
                BottomBarModel(false),
                true
            )

            /**
             * Builds the same configuration as createToolbarBackButtonAndTitleModel for the given
             * title.
             */
            fun createToolbarTitleBackButtonUiBarsModel(title: String) = UiBarsModel(
                StatusBarModel.UnTouched,
                createBasicToolbarTitleModel(title),
                ToolbarBackButtonModel.HomeButton(R.attr.colorNeutral_700),
                ToolbarTopRightActionModel.NoAction(),
                BottomBarModel(false),
                true
            )

            /**
             * Leaves title, back button and top-right action null, so these elements are simply
             * absent. The bottom bar stays shown.
             */
            fun createNoTopbarUiBarsModel() = UiBarsModel(
                StatusBarModel.UnTouched,
                null,
                null,
                null,
                BottomBarModel(true),
                false
            )

            /**
             * Unlike createNoTopbarUiBarsModel, the back button is set explicitly to NoButton
             * rather than null, and the bottom bar is hidden.
             */
            fun createNoTopbarNoBottomBarUiBarsModel() = UiBarsModel(
                StatusBarModel.UnTouched,
                null,
                ToolbarBackButtonModel.NoButton,
                null,
                BottomBarModel(false),
                false
            )

            /**
             * Gives a centred title, a colorNeutral_700 home button, no right action and a hidden
             * bottom bar.
             */
            fun createToolbarBackButtonAndTitleModel(title: String) = UiBarsModel(
                StatusBarModel.UnTouched,
                createBasicToolbarTitleModel(title),
                ToolbarBackButtonModel.HomeButton(R.attr.colorNeutral_700),
                ToolbarTopRightActionModel.NoAction(),
                BottomBarModel(false),
                true
            )
        }

    }
}
