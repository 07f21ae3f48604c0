// Stand-in for Forge 47.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public class AddReloadListenerEvent {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();
    private final ReloadableServerResources serverResources;

    public AddReloadListenerEvent(ReloadableServerResources serverResources) { this.serverResources = serverResources; }
    public void addListener(PreparableReloadListener listener) { listeners.add(listener); }
    /**
     * Returns the live list, where Forge returns an immutable copy.
     */
    public List<PreparableReloadListener> getListeners() { return listeners; }
    public ReloadableServerResources getServerResources() { return serverResources; }
}
