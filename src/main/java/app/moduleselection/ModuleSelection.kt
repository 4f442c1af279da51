package app.moduleselection

/** A module's two versions and the choice made: -1 local, 1 remote, 0 none. */
class ModuleSelection {
    var localVersion = 0
    var remoteVersion = 0
    var selection = 0
}
