package di

class InstanceStore(_koin: yi.a_2) {
    /**
     * Private and keyed by String, so entries are reachable only through this class.
     */
    private val instances = nj.a_2.e<String, Any>()
}
