/*
 * Turns a scale reading, either WeightData or WeightDataPro, into an ArrayList of nine display
 * rows. Each row pairs a WeightDataDetailsType with a formatted value string, a unit label and a
 * description string resource. Both overloads follow the same path: weight, muscle mass and bone
 * mass switch between kilograms and pounds on the regional length label. Every other value is
 * formatted as it arrives, and daily calories are derived from the activity level and basal
 * metabolism through diaryComsumedCalies. Nothing is stored between calls, so the overloads can be
 * called in any order and each call builds a fresh list.
 */
package com.zalnerix.common.entities.uimodel.health.weight

import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import java.util.ArrayList

/**
 * Stateless holder for the two overloads that produce the detail rows; a new measurement type
 * means adding a row to both lists, since neither overload calls the other.
 */
object WeightDataMapper {
    /**
     * Only weight, muscle mass and bone mass go through AppHelpers.kilogramsToPounds, and only when centimetersText is
     * not exactly "cm". The check is case-sensitive and reads the length label, not kilogramsText,
     * so both label fields have to agree. Percentages, IMC, visceral fat and basal metabolism are
     * never converted.
     */
    fun getListWeightDetailsBascule(
        data: WeightData,
        regionalConfiguration: RegionalConfigurationDataSettings,
        activityLevel: ActivityLevel
    ): ArrayList<WeightDataDetails> {
        // Every row but DIARY_CALORIES goes through AppHelpers.roundHalfUp with 2 and then AppHelpers.trimTrailingZeros. DIARY_CALORIES
        // is the toString of diaryComsumedCalies over activityLevel and the unconverted basal
        // metabolism. IMC and VISCERAL_FAT pass no typeValue, so they take the constructor
        // default.
        return arrayListOf(
            WeightDataDetails(
                WeightDataDetailsType.WEIGHT,
                AppHelpers.trimTrailingZeros(
                    AppHelpers.roundHalfUp(
                        2, if (regionalConfiguration.centimetersText == "cm")
                            data.weight else AppHelpers.kilogramsToPounds(data.weight).toFloat()
                    )
                ),
                regionalConfiguration.kilogramsText,
                R.string.txt_description_weight
            ),
            WeightDataDetails(
                WeightDataDetailsType.BODY_FAT,
                AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, data.bodyFat)),
                "%",
                R.string.txt_fat_description
            ),
            WeightDataDetails(
                WeightDataDetailsType.MUSCLE_MASS,
                AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, if (regionalConfiguration.centimetersText == "cm")
                    data.muscleMass else AppHelpers.kilogramsToPounds(data.muscleMass).toFloat())),
                regionalConfiguration.kilogramsText,
                R.string.txt_mass_muscle_description
            ),
            WeightDataDetails(
                type = WeightDataDetailsType.IMC,
                value = AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, data.imc)),
                description = R.string.txt_imc_description
            ),
            WeightDataDetails(
                type = WeightDataDetailsType.VISCERAL_FAT,
                value = AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, data.visceralFat)),
                description = R.string.txt_adiposity_description
            ),
            WeightDataDetails(
                WeightDataDetailsType.BASAL_METABOLISM,
                AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, data.basalMetabolism)),
                "Kcal",
                R.string.txt_tmb_description
            ),
            WeightDataDetails(
                type = WeightDataDetailsType.DIARY_CALORIES,
                value = diaryComsumedCalies(activityLevel, data.basalMetabolism).toString(),
                typeValue = "Kcal",
                description = R.string.txt_calories_diary_description
            ),
            WeightDataDetails(
                WeightDataDetailsType.BONE_MASS,
                AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, if (regionalConfiguration.centimetersText == "cm")
                    data.boneMass else AppHelpers.kilogramsToPounds(data.boneMass).toFloat())),
                regionalConfiguration.kilogramsText,
                R.string.txt_mass_bone_description
            ),
            WeightDataDetails(
                WeightDataDetailsType.PORCENTAGE_WATER,
                AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, data.percentageWater)),
                "%",
                R.string.txt_water_description
            )
        )
    }

    /**
     * Overload for WeightDataPro that emits the same nine types and builds each value the same way
     * as the WeightData version, including the exact, case-sensitive "cm" test on centimetersText.
     * Because of that test, a label of "CM" or "cm " sends weight, muscle mass and bone mass
     * through kilogramsToPounds, while kilogramsText is still used unchanged as their unit. Body
     * fat is read from bodyFatPercentage rather than bodyFat. IMC and VISCERAL_FAT again pass no
     * typeValue, so they take the WeightDataProDetails constructor default. DIARY_CALORIES is
     * built from the unconverted basalMetabolism, so it does not depend on the unit choice.
     */
    fun getListWeightDetailsBascule(
        data: WeightDataPro,
        regionalConfiguration: RegionalConfigurationDataSettings,
        activityLevel: ActivityLevel
    ): ArrayList<WeightDataProDetails> {
        // The row order differs from the WeightData overload. Here VISCERAL_FAT comes last, at
        // index 8, after PORCENTAGE_WATER. In the other list it sits at index 4, straight after
        // IMC, and every row from BASAL_METABOLISM onward is one index earlier than there. Code
        // that reads these lists by position gets different metrics at the same index depending on
        // which overload built them. Matching rows on their type field keeps both lists
        // consistent, and reordering rows here changes what the screen shows.
        return arrayListOf(
            WeightDataProDetails(
                WeightDataDetailsType.WEIGHT,
                AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, if (regionalConfiguration.centimetersText == "cm")
                    data.weight else AppHelpers.kilogramsToPounds(data.weight).toFloat())),
                regionalConfiguration.kilogramsText,
                R.string.txt_description_weight
            ),
            WeightDataProDetails(
                WeightDataDetailsType.BODY_FAT,
                AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, data.bodyFatPercentage)),
                "%",
                R.string.txt_fat_description
            ),
            WeightDataProDetails(
                WeightDataDetailsType.MUSCLE_MASS,
                AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, if (regionalConfiguration.centimetersText == "cm")
                    data.muscleMass else AppHelpers.kilogramsToPounds(data.muscleMass).toFloat())),
                regionalConfiguration.kilogramsText,
                R.string.txt_mass_muscle_description
            ),
            WeightDataProDetails(
                type = WeightDataDetailsType.IMC,
                value = AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, data.imc)),
                description = R.string.txt_imc_description
            ),

            WeightDataProDetails(
                WeightDataDetailsType.BASAL_METABOLISM,
                AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, data.basalMetabolism)),
                "Kcal",
                R.string.txt_tmb_description
            ),
            WeightDataProDetails(
                type = WeightDataDetailsType.DIARY_CALORIES,
                value = diaryComsumedCalies(activityLevel, data.basalMetabolism).toString(),
                typeValue = "Kcal",
                description = R.string.txt_calories_diary_description
            ),
            WeightDataProDetails(
                WeightDataDetailsType.BONE_MASS,
                AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, if (regionalConfiguration.centimetersText == "cm")
                    data.boneMass else AppHelpers.kilogramsToPounds(data.boneMass).toFloat())),
                regionalConfiguration.kilogramsText,
                R.string.txt_mass_bone_description
            ),
            WeightDataProDetails(
                WeightDataDetailsType.PORCENTAGE_WATER,
                AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, data.percentageWater)),
                "%",
                R.string.txt_water_description
            ),
            WeightDataProDetails(
                type = WeightDataDetailsType.VISCERAL_FAT,
                value = AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, data.visceralFat)),
                description = R.string.txt_adiposity_description
            )
        )
    }
}
