/*
 * Showing always holds a tutorial, while Hidden holds the previously shown one or null.
 */
package via.rider.features.tutorial.viewmodel

import via.rider.features.tutorial.model.Tutorial

sealed class TutorialState(val tutorial: Tutorial?) {
    class Hidden(previousTutorial: Tutorial?) : TutorialState(previousTutorial)
    class Showing(tutorial: Tutorial) : TutorialState(tutorial)
}
