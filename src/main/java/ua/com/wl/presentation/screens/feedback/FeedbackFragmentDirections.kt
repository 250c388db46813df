/*
 * Builds the navigation action from the feedback screen to a thread screen, carrying one thread
 * id. The companion factory wraps the id in a value object whose equality, hash and text form
 * depend only on threadId, so two actions for the same thread compare equal.
 */
package ua.com.wl.presentation.screens.feedback

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.express.R

class FeedbackFragmentDirections {
  companion object {
    fun actionFeedbackFragmentToThreadFragment(threadId: Long): NavDirections =
        ActionFeedbackFragmentToThreadFragment(threadId)
  }

  public class ActionFeedbackFragmentToThreadFragment(
    public val threadId: Long
  ) : NavDirections {
    public override val actionId: Int = R.id.action_feedbackFragment_to_threadFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on every read of arguments; the receiving screen must read the
        // same "thread_id" key.
        result.putLong("thread_id", this.threadId)
        return result
      }

    public override fun toString(): String = "ActionFeedbackFragmentToThreadFragment(threadId=$threadId)"

    public override fun hashCode(): Int = threadId.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFeedbackFragmentToThreadFragment) return false
      if (this.threadId != other.threadId) return false
      return true
    }
  }
}
