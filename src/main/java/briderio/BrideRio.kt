package briderio

/**
 * Starts a Koin application and applies [appDeclaration] to it.
 */
fun startKoin(appDeclaration: (yi.b_2) -> Unit): yi.b_2 {
    return nj.a_2.a.a().a(appDeclaration)
}
