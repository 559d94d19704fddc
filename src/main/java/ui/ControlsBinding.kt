package ui

import landaZo.core.view.socialreviews.HostOwnerBinding

/** What the social reviews summary view holds of its view model: its inputs and its state. */
interface ControlsBinding {
    fun getHostOwner(): HostOwnerBinding

    fun getContentOwner(): ContentOwnerBinding
}
