package terms

/** Where the legal-terms screen sends the member once the terms are saved. */
sealed class TermsConditionsAction {
    object NavToApp : TermsConditionsAction()
    object NavToTorviRenConfig : TermsConditionsAction()
    object NavToInductionForm : TermsConditionsAction()
}
