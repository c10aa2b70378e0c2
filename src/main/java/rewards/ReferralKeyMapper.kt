/*
 * Resolves a list index to a value by passing the referral at that index through keyMapper.
 */
package rewards

import com.zalnerix.common.entities.uimodel.rewards.ReferralData

class ReferralKeyMapper (
      val items: List<ReferralData>,
     val keyMapper: (ReferralData) -> Any?,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        val data = items[index]

        return keyMapper(data)
    }
}
