// Stand-in host: Forge's and Minecraft's part of a dedicated server's data load, defined with the game's classes.
package standin.server;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import standin.Launcher;

public final class DedicatedServer {
    /** Forge's event bus */
    private static List<Method> eventBus;

    private static void post(Object event) throws Throwable {
        for (Method method : eventBus) {
            if (method.getParameterTypes()[0] == event.getClass()) {
                MethodHandles.publicLookup().unreflect(method).invoke(event);
            }
        }
    }

    /** A data load, as /reload does; the stonecutting recipes then held, sorted. */
    public static List<String> reload(String cause, List<Path> packs) throws Throwable {
        if (eventBus == null) {
            Class<?> mod = Class.forName(Launcher.MOD, true, DedicatedServer.class.getClassLoader());
            mod.getConstructor().newInstance();
            // Only the mod's main class is scanned, and only if it carries EventBusSubscriber;
            // Forge registers every class of the mod with that annotation.
            eventBus = Stream.of(mod.getMethods()).filter(method -> mod.isAnnotationPresent(Mod.EventBusSubscriber.class) && method.isAnnotationPresent(SubscribeEvent.class)).toList();
        }
        var resources = new ReloadableServerResources();
        var event = new AddReloadListenerEvent(resources);
        event.addListener(resources.m_206887_());
        post(event);
        for (PreparableReloadListener listener : event.getListeners()) {
            // Listeners prepare and apply one after another on this thread; Minecraft runs the
            // preparation steps of all listeners in parallel.
            listener.reload((directory, suffix) -> {
                Map<ResourceLocation, String> files = new HashMap<>();
                for (Path pack : packs) {
                    try (Stream<Path> paths = Files.walk(pack.resolve("data"))) {
                        for (Path file : paths.filter(path -> path.toString().endsWith(suffix)).toList()) {
                            String[] id = pack.resolve("data").relativize(file).toString().split("/", 3);
                            if (id.length == 3 && id[1].equals(directory)) {
                                files.put(ResourceLocation.fromNamespaceAndPath(id[0], id[2].substring(0, id[2].length() - suffix.length())), Files.readString(file));
                            }
                        }
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return files;
            });
        }
        post(new TagsUpdatedEvent(TagsUpdatedEvent.UpdateCause.valueOf(cause)));
        return resources.m_206887_().m_44013_(RecipeType.f_44112_).stream().map(recipe -> recipe.m_6423_() + ": " + id(recipe.m_7527_().get(0).m_43908_()[0].m_41720_())
                + " -> " + recipe.m_8043_(null).m_41613_() + " " + id(recipe.m_8043_(null).m_41720_())).sorted().toList();
    }

    private static ResourceLocation id(Item item) {
        return item.m_204114_().m_205785_().m_135782_();
    }
}
