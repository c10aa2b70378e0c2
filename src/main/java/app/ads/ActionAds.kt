package app.ads

/**
 * What an ad of the diary tab leads to when its button is pressed (the server names it in the ad).
 */
enum class ActionAds {
    Nutrition,
    NutritionAdvice,
    NutritionAdviceSkip,
    NutritionApp,
    ServicesNutrition,
    YourNutritionalPlan,
    Training,
    Activities,
    Diet,
    UrlAds,
    CameraPermission,
    CameraPermissionSkip,
    InBodyFeature,
    InBodyFeatureSkip,
    DiaryTab,
    TrainingTab,
    BodyCompositionTab,
    DietTab
}
