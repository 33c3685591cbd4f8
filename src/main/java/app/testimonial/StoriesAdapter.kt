/*
 * Feeds the onboarding ViewPager2 one fragment per entry of a fixed list: a header card first,
 * then six testimonials. TestimonialFragment.newInstance builds each page from the item at its
 * position. The same list goes to the pager's indicator, so the page count and the indicator stay
 * in step.
 */
package app.testimonial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.subs.android.R

class StoriesAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
  /**
   * List order is page order, and position 0 is the header. Each testimonial has both a bundled
   * drawable and a remote image URL.
   */
  val items = listOf(
    HeaderItem(R.drawable.badge, R.string.tv_story),
    TestimonialItem(
      R.string.testimonial_1,
      "Anna Berger",
      true,
      offlineImageRes = R.drawable.testimonial_avatar_1,
      imageUrl = "https://media.stories.example/users/1/post/1/story-1.norm.feed.jpg"
    ),
    TestimonialItem(
      R.string.testimonial_2,
      "Photo Studio North", true,
      offlineImageRes = R.drawable.testimonial_avatar_2,
      imageUrl = "https://media.stories.example/users/2/post/2/story-2.norm.feed.jpg"
    ),
    TestimonialItem(
      R.string.testimonial_3,
      "Harbor Art House", true,
      offlineImageRes = R.drawable.testimonial_avatar_3,
      imageUrl = "https://media.stories.example/users/3/post/3/story-3.norm.feed.jpg"
    ),
    TestimonialItem(
      R.string.testimonial_4,
      "Jonas Keller", true,
      offlineImageRes = R.drawable.testimonial_avatar_4,
      imageUrl = "https://media.stories.example/users/4/post/4/story-4.norm.feed.jpg"
    ),
    TestimonialItem(
      R.string.testimonial_5,
      "Lakeside Design", true,
      offlineImageRes = R.drawable.testimonial_avatar_5,
      imageUrl = "https://media.stories.example/users/5/post/5/story-5.norm.feed.jpg"
    ),
    TestimonialItem(
      R.string.testimonial_6,
      "Paul Winter", true,
      offlineImageRes = R.drawable.testimonial_avatar_6,
      imageUrl = "https://media.stories.example/users/6/post/6/story-6.norm.feed.jpg"
    ),
  )

  override fun getItemCount(): Int {
    return items.size
  }

  override fun createFragment(position: Int): Fragment {
    // FragmentStateAdapter asks only for positions 0 until getItemCount, so items[position] stays
    // in range; position 6 gives the last testimonial.
    return TestimonialFragment.newInstance(items[position])
  }
}
