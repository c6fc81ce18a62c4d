/*
 * Draws client-side sky effects: a fixed field of background stars, the star points and lines of
 * completed constellations, short-lived shooting stars, a fading aurora and a catchable special
 * star. onClientTick advances all the shared static state once per client tick, building the star
 * and constellation geometry on first use. onRenderSky draws that state after the vanilla sky,
 * using the same sky rotation the tick uses. onMouseClick reads the falling star's position and
 * sends a catch packet. The special star cycles from state 0 to state 1, where it is fixed to the
 * rotating sky for 400 ticks, then to state 2, where it falls for up to 100 ticks, then back to 0,
 * with a cooldown that counts down only on night ticks.
 */
package com.yourname.space_and_constellations.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexSorting;
import com.mojang.math.Axis;
import com.yourname.space_and_constellations.ModSounds;
import com.yourname.space_and_constellations.constellation.Constellation;
import com.yourname.space_and_constellations.constellation.ConstellationManager;
import com.yourname.space_and_constellations.constellation.ConstellationPoint;
import com.yourname.space_and_constellations.network.CatchStarC2SPacket;
import com.yourname.space_and_constellations.network.ModMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Every handler and every field is static, so the sky layout and the star state belong to the
 * client process and carry over from one world to the next.
 */
@Mod.EventBusSubscriber(modid = "space_and_constellations", value = Dist.CLIENT)
public class ClientSkyEvents {

    /**
     * Holds 3500 unit-length directions, built once by initStars, which are scaled by SKY_RADIUS
     * only when drawn.
     */
    private static final List<SkyStar> skyStars = new ArrayList<>();
    /**
     * Holds shooting stars in camera-relative world coordinates, and removeIf drops each one once
     * its tick reports more than 40 ticks of life.
     */
    private static final List<ShootingStar> shootingStars = new ArrayList<>();
    /**
     * This unseeded generator is shared by the tick logic and the ShootingStar constructor, while
     * constellation placement uses its own seeded Random so that it repeats from run to run.
     */
    private static final Random random = new Random();

    private static int specialStarState = 0; // 0=None, 1=Shining in the sky, 2=Falling (Catchable)
    /**
     * Counts down the length of the current phase, from 400 ticks in state 1 and from 100 ticks in
     * state 2.
     */
    private static int specialStarTimer = 0;
    /**
     * Starts at 1200 and goes back to 1200 on every daytime tick. After a spawn it becomes 800
     * during a meteor shower or 2400 otherwise, and it only decrements on night ticks.
     */
    private static int specialStarCooldown = 1200;
    /**
     * Keeps the meteor-shower message to one showing per night, because daytime ticks clear it.
     */
    private static boolean hasShownMeteorMessage = false;

    /**
     * Holds the star's position on the unrotated sky sphere at radius 100. If none of the 50
     * samples at spawn passes the height test, the previous values (0,0,0 at first) stay in place.
     */
    private static float localStarX, localStarY, localStarZ;
    /**
     * Holds the star's rotated position, copied each tick in state 1 and lowered in state 2. It is
     * read by the renderer and by the click check.
     */
    private static float worldStarX, worldStarY, worldStarZ;

    /**
     * Holds the aurora fade in the range 0 to 1, moved 0.005 per tick, so a full fade in or out
     * takes 200 ticks.
     */
    private static float auroraAlpha = 0f;

    /**
     * Maps each constellation id to its star points, already placed at SKY_RADIUS in sky-local
     * space.
     */
    private static final Map<Integer, ConstellationRenderInfo> constellationInfos = new HashMap<>();
    private static final float SKY_RADIUS = 100.0f;

    /**
     * Picks uniform points on the sphere: theta is uniform, and phi = acos(1 - 2u) makes cos(phi)
     * uniform, which spreads the points evenly over the surface. About half the stars get one of
     * three pale tints.
     */
    private static void initStars() {
        if (!skyStars.isEmpty()) return;
        for (int i = 0; i < 3500; i++) {
            double theta = 2 * Math.PI * random.nextDouble();
            double phi = Math.acos(1.0 - 2.0 * random.nextDouble());
            float x = (float) (Math.sin(phi) * Math.cos(theta));
            float y = (float) (Math.cos(phi));
            float z = (float) (Math.sin(phi) * Math.sin(theta));
            float r = 1.0f, g = 1.0f, b = 1.0f;
            if (random.nextBoolean()) {
                int cType = random.nextInt(3);
                if (cType == 0) { r = 0.85f; g = 0.95f; b = 1.0f; }
                else if (cType == 1) { r = 1.0f; g = 0.85f; b = 0.85f; }
                else if (cType == 2) { r = 1.0f; g = 1.0f; b = 0.85f; }
            }
            // Size runs from 0.04 to 0.09, so nextFloat 0.5 gives 0.065. The random offset from 0
            // to 1000 is the phase of each star's twinkle.
            float size = random.nextFloat() * 0.05f + 0.04f;
            skyStars.add(new SkyStar(x, y, z, size, random.nextFloat() * 1000f, r, g, b));
        }
    }

    /**
     * Places each constellation's centre by rejection sampling with the fixed seed 42, so the same
     * constellation list in the same order always gets the same layout. If the list is empty, the
     * map stays empty and the method runs again on the next tick.
     */
    private static void initConstellations() {
        if (!constellationInfos.isEmpty()) return;
        Random cRand = new Random(42);
        List<Vector3f> usedCenters = new ArrayList<>();

        for (Constellation c : ConstellationManager.getConstellations()) {
            int attempts = 0;
            while (true) {
                double theta = 2 * Math.PI * cRand.nextDouble();
                double phi = Math.acos(1.0 - 2.0 * cRand.nextDouble());
                float cx = (float) (Math.sin(phi) * Math.cos(theta));
                float cy = (float) Math.cos(phi);
                float cz = (float) (Math.sin(phi) * Math.sin(theta));
                Vector3f center = new Vector3f(cx, cy, cz).normalize();
                boolean tooClose = false;
                for (Vector3f other : usedCenters) {
                    if (center.dot(other) > 0.85f) { tooClose = true; break; }
                }
                attempts++;
                // After 100 attempts the last candidate is accepted regardless
                if (attempts < 100 && (cy > -0.2f || cy < -0.95f || tooClose)) continue;
                usedCenters.add(center);

                ConstellationRenderInfo info = new ConstellationRenderInfo();
                Vector3f up = new Vector3f(0, 1, 0);
                // Near the poles, a cross product with the y-axis would be almost zero, so the
                // x-axis is used to build the tangent frame instead.
                if (Math.abs(center.y) > 0.9f) up.set(1, 0, 0);
                Vector3f right = new Vector3f(center).cross(up).normalize();
                Vector3f realUp = new Vector3f(right).cross(center).normalize();

                // Each point is offset in the tangent plane by its x and y times 0.00035, then
                // pushed back onto the sphere. For example, cp.x = 1000 shifts it 0.35 units along
                // right before it is renormalised and scaled to 100.
                float scale = 0.00035f;
                for (ConstellationPoint cp : c.points) {
                    Vector3f pos = new Vector3f(center);
                    Vector3f rightOffset = new Vector3f(right).mul(cp.x * scale);
                    Vector3f upOffset = new Vector3f(realUp).mul(cp.y * scale);
                    pos.add(rightOffset).add(upOffset).normalize().mul(SKY_RADIUS);
                    info.points.add(pos);
                }
                // The map is keyed by id, so a repeated id overwrites the earlier entry. The
                // points keep the order of c.points, which the path indices rely on.
                constellationInfos.put(c.id, info);
                break;
            }
        }
    }

    /**
     * Runs only in the END phase and skips when there is no level or player or when m_91104_ is
     * true. The order of steps matters: lazy init, aurora fade, the sky-visibility gate, shooting
     * stars, the day/night gate, then the special star's cooldown, spawn and movement.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        if (level == null || mc.f_91074_ == null || mc.m_91104_()) return;

        initStars();
        initConstellations();

        // Time of day wraps at 24000, so night is 13001 through 22999, and days counts whole
        // 24000-tick days.
        long timeOfDay = level.m_46468_() % 24000;
        long days = level.m_46468_() / 24000;
        boolean isNight = timeOfDay > 13000 && timeOfDay < 23000;
        boolean isMeteorShower = level.m_46941_() == 4;
        
        float temp = level.m_204166_(mc.f_91074_.m_20183_()).m_203334_().m_47554_();
        boolean isCold = temp < 0.15f;
        // Check if it's an aurora night (Day 5, 10, 15, etc.)
        boolean isAuroraNight = isNight && (days > 0) && (days % 5 == 0);

        // The aurora fades in only when both conditions hold. For example, on day 10 at time 15000
        // in a biome with temperature 0.0 it rises by 0.005 per tick, and on any other tick it
        // falls by the same step.
        if (isCold && isAuroraNight) {
            auroraAlpha = Math.min(1.0f, auroraAlpha + 0.005f);
        } else {
            auroraAlpha = Math.max(0.0f, auroraAlpha - 0.005f);
        }

        // When m_104811_(1.0F) is zero or below, the special star is cleared and the rest of the
        // tick is skipped. Shooting stars then neither spawn nor move, and the cooldown pauses.
        if (level.m_104811_(1.0F) <= 0.0F) {
            specialStarState = 0;
            return;
        }

        // Spawns with a chance of 1 in 15 per tick during a meteor shower and 1 in 150 otherwise,
        // at height 80 and within ±50 on x and z.
        int shootingStarChance = isMeteorShower ? 15 : 150;
        if (random.nextInt(shootingStarChance) == 0) {
            float sx = (random.nextFloat() - 0.5f) * 100f;
            float sz = (random.nextFloat() - 0.5f) * 100f;
            shootingStars.add(new ShootingStar(sx, 80f, sz));
        }
        // Shooting stars move and age here even in daytime, as long as the gate above passed.
        shootingStars.removeIf(ShootingStar::tick);

        // Reset each day, so the first special star appears 1200 night ticks after dusk.
        if (!isNight) {
            specialStarCooldown = 1200;
            hasShownMeteorMessage = false;
            specialStarState = 0;
            return;
        }

        if (isMeteorShower && !hasShownMeteorMessage) {
            mc.f_91074_.m_5661_(Component.m_237115_("message.space_and_constellations.meteor_shower"), true);
            hasShownMeteorMessage = true;
        }

        // For example, during a shower a new star can spawn 800 night ticks after the previous
        // spawn, and otherwise after 2400.
        int currentMaxCooldown = isMeteorShower ? 800 : 2400;
        if (specialStarCooldown > 0) specialStarCooldown--;

        if (specialStarState == 0 && specialStarCooldown <= 0) {
            specialStarState = 1;
            specialStarTimer = 400;
            specialStarCooldown = currentMaxCooldown;

            mc.f_91074_.m_5496_(SoundEvents.f_144243_, 0.4F, 1.0F);

            // Builds the same rotation that onRenderSky applies (Y by -90 degrees, then X by the
            // value of m_46942_ times 360) and tries up to 50 directions. It keeps the first one
            // whose rotated y is above 0.5, that is, more than 30 degrees above the horizontal.
            float angleDeg = level.m_46942_(1.0F) * 360.0F;
            Matrix4f mat = new Matrix4f();
            mat.rotationY((float) Math.toRadians(-90.0));
            mat.rotateX((float) Math.toRadians(angleDeg));

            for (int i = 0; i < 50; i++) {
                double theta = 2 * Math.PI * random.nextDouble();
                double phi = Math.acos(2.0 * random.nextDouble() - 1.0);
                float lx = (float) (Math.sin(phi) * Math.cos(theta));
                float ly = (float) Math.cos(phi);
                float lz = (float) (Math.sin(phi) * Math.sin(theta));

                Vector3f test = new Vector3f(lx, ly, lz);
                mat.transformPosition(test);

                if (test.y > 0.5f) {
                    localStarX = lx * SKY_RADIUS;
                    localStarY = ly * SKY_RADIUS;
                    localStarZ = lz * SKY_RADIUS;
                    break;
                }
            }
        }

        // Rebuilt every tick so that in state 1 the world position follows the sky's rotation.
        float angleDeg = level.m_46942_(1.0F) * 360.0F;
        Matrix4f mat = new Matrix4f();
        mat.rotationY((float) Math.toRadians(-90.0));
        mat.rotateX((float) Math.toRadians(angleDeg));

        // The position copied on the last tick of state 1 is where the fall in state 2 begins.
        if (specialStarState == 1) {
            specialStarTimer--;
            Vector3f vec = new Vector3f(localStarX, localStarY, localStarZ);
            mat.transformPosition(vec);
            worldStarX = vec.x(); worldStarY = vec.y(); worldStarZ = vec.z();
            if (specialStarTimer <= 0) {
                specialStarState = 2;
                specialStarTimer = 100;
                mc.f_91074_.m_5496_(SoundEvents.f_12497_, 0.8F, 2.0F);
            }
        } else if (specialStarState == 2) {
            specialStarTimer--;
            // Drops 1 unit per tick. Starting at y 90, the 100-tick timer ends the fall at y -10
            // before the -20 floor is reached.
            worldStarY -= 1.0f;
            if (specialStarTimer <= 0 || worldStarY < -20.0f) specialStarState = 0;
        }
    }

    /**
     * Builds a square centred on (x,y,z) that faces the origin, using a right and up frame
     * perpendicular to the direction. Each side is 2 × size, and the four vertices wind around the
     * quad in order for QUADS mode.
     */
    private static void drawFacingQuad(BufferBuilder builder, Matrix4f mat, float x, float y, float z, float size, float r, float g, float b, float a) {
        Vector3f dir = new Vector3f(x, y, z).normalize();
        Vector3f up = new Vector3f(0, 1, 0);
        if (Math.abs(dir.y) > 0.99f) up.set(1, 0, 0);
        Vector3f right = new Vector3f(dir).cross(up).normalize();
        Vector3f realUp = new Vector3f(right).cross(dir).normalize();
        right.mul(size); realUp.mul(size);

        builder.m_252986_(mat, x - right.x - realUp.x, y - right.y - realUp.y, z - right.z - realUp.z).m_85950_(r, g, b, a).m_5752_();
        builder.m_252986_(mat, x - right.x + realUp.x, y - right.y + realUp.y, z - right.z + realUp.z).m_85950_(r, g, b, a).m_5752_();
        builder.m_252986_(mat, x + right.x + realUp.x, y + right.y + realUp.y, z + right.z + realUp.z).m_85950_(r, g, b, a).m_5752_();
        builder.m_252986_(mat, x + right.x - realUp.x, y + right.y - realUp.y, z + right.z - realUp.z).m_85950_(r, g, b, a).m_5752_();
    }

    /**
     * Draws a fluttering northern lights band.
     */
    private static void drawAuroraBand(BufferBuilder builder, Matrix4f mat, float zOffset, float r, float g, float b, long time, float alphaMult) {
        // Emits 160 quads spanning x from -320 to 320, each 4 units wide. The bottom edge sits at
        // y 50 and the top at 90 ± 6, with a sine wave over time and index giving the ripple.
        float height = 50.0f;
        
        for (int i = -80; i < 80; i++) {
            float x1 = i * 4.0f;
            float x2 = (i + 1) * 4.0f;
            
            // Fluttering Y offsets
            float wave1 = (float) Math.sin(time * 0.02 + i * 0.15) * 6.0f;
            float wave2 = (float) Math.sin(time * 0.02 + (i + 1) * 0.15) * 6.0f;
            
            float topY1 = height + 40.0f + wave1;
            float topY2 = height + 40.0f + wave2;
            
            // Slight Z variance for curling look
            float z1 = zOffset + (float)Math.sin(time * 0.01 + i * 0.1) * 10f;
            float z2 = zOffset + (float)Math.sin(time * 0.01 + (i + 1) * 0.1) * 10f;

            // Brightness fades at the edges
            float edgeFade = 1.0f - Math.abs(i / 80.0f);
            // For example, i = 40 gives edgeFade 0.5, so bottomA = 0.325 × alphaMult, and the
            // quads at i = -80 are fully transparent.
            float bottomA = 0.65f * alphaMult * edgeFade;
            
            // Bottom edge (bright)
            builder.m_252986_(mat, x1, height, z1).m_85950_(r, g, b, bottomA).m_5752_();
            builder.m_252986_(mat, x2, height, z2).m_85950_(r, g, b, bottomA).m_5752_();
            // Top edge (faded into purple/black)
            builder.m_252986_(mat, x2, topY2, z2).m_85950_(r*0.3f, 0, 0.8f, 0).m_5752_();
            builder.m_252986_(mat, x1, topY1, z1).m_85950_(r*0.3f, 0, 0.8f, 0).m_5752_();
        }
    }

    /**
     * Draws only at the AFTER_SKY stage. Brightness is m_104811_ × 1.5, capped at 1, so 0.5 gives
     * 0.75, and values of 0.05 or below skip drawing entirely. Every batch below begins the buffer
     * and then draws it with m_85914_.
     */
    @SubscribeEvent
    public static void onRenderSky(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        
        float starBrightness = mc.f_91073_.m_104811_(event.getPartialTick()) * 1.5f;
        if (starBrightness <= 0.05f) return;
        if (starBrightness > 1.0f) starBrightness = 1.0f;

        PoseStack poseStack = event.getPoseStack();
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();

        RenderSystem.setProjectionMatrix(event.getProjectionMatrix(), VertexSorting.f_276450_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Depth test and depth writes stay off while drawing and are restored at the end, so the
        // sky layers never occlude the world drawn later.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.setShader(GameRenderer::m_172811_);

        long gameTime = mc.f_91073_.m_46467_();
        // The aurora uses the pose before the sky rotation, so it does not turn with the sky's
        // rotation.
        Matrix4f staticMatrix = poseStack.m_85850_().m_252922_();

        // --- RENDER AURORA ---
        if (auroraAlpha > 0.01f) {
            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
            // Dynamic Multi-layer curtains
            drawAuroraBand(bufferbuilder, staticMatrix, -60f, 0f, 1f, 0.5f, gameTime, starBrightness * auroraAlpha); // Primary Green
            drawAuroraBand(bufferbuilder, staticMatrix, -40f, 0.2f, 0.8f, 1f, gameTime + 500, starBrightness * 0.7f * auroraAlpha); // Secondary Blue-ish
            drawAuroraBand(bufferbuilder, staticMatrix, -80f, 0.6f, 0f, 1f, gameTime + 1000, starBrightness * 0.5f * auroraAlpha); // Tertiary Purple
            tesselator.m_85914_();
        }

        // Applies the same rotation as in onClientTick, so localStar and the constellation points
        // line up with the stars.
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-90.0F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(mc.f_91073_.m_46942_(event.getPartialTick()) * 360.0F));
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();

        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        for (SkyStar star : skyStars) {
            // Twinkle alpha swings between 0.35 and 0.55 and is then scaled by brightness.
            float alpha = (float) (Math.sin(gameTime * 0.01 + star.offset) * 0.1 + 0.45);
            float a = alpha * starBrightness;
            drawFacingQuad(bufferbuilder, matrix4f, star.x * SKY_RADIUS, star.y * SKY_RADIUS, star.z * SKY_RADIUS, star.size, star.r, star.g, star.b, a);
        }
        tesselator.m_85914_();

        List<Constellation> constellations = ConstellationManager.getConstellations();
        bufferbuilder.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);
        for (int i = 0; i < constellations.size(); i++) {
            // Only constellations flagged as completed at the same list index are drawn, and only
            // those already placed by initConstellations.
            if (TelescopeScreen.completedConstellations == null || !TelescopeScreen.completedConstellations[i]) continue;
            if (!constellationInfos.containsKey(constellations.get(i).id)) continue;

            Constellation c = constellations.get(i);
            ConstellationRenderInfo info = constellationInfos.get(c.id);
            // For example, brightness 0.5 gives a line alpha of 75.
            int lineAlpha = (int) (150 * starBrightness);
            // DEBUG_LINES takes vertex pairs, so a path of n indices yields n - 1 segments between
            // consecutive points.
            for (int j = 0; j < c.path.length - 1; j++) {
                Vector3f p1 = info.points.get(c.path[j]);
                Vector3f p2 = info.points.get(c.path[j+1]);
                bufferbuilder.m_252986_(matrix4f, p1.x(), p1.y(), p1.z()).m_6122_(255, 255, 255, lineAlpha).m_5752_();
                bufferbuilder.m_252986_(matrix4f, p2.x(), p2.y(), p2.z()).m_6122_(255, 255, 255, lineAlpha).m_5752_();
            }
        }
        tesselator.m_85914_();

        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        for (int i = 0; i < constellations.size(); i++) {
            if (TelescopeScreen.completedConstellations == null || !TelescopeScreen.completedConstellations[i]) continue;
            if (!constellationInfos.containsKey(constellations.get(i).id)) continue;
            ConstellationRenderInfo info = constellationInfos.get(constellations.get(i).id);
            for (Vector3f p : info.points) {
                drawFacingQuad(bufferbuilder, matrix4f, p.x(), p.y(), p.z(), 0.12f, 1f, 1f, 1f, starBrightness);
            }
        }
        tesselator.m_85914_();

        if (specialStarState == 1) {
            // Pulse runs from 0 to 1, so size runs from 0.3 to 0.4 and alpha from 0.85 to 1.
            float pulse = (float) (Math.sin(gameTime * 0.15) * 0.5 + 0.5);
            float size = 0.3f + pulse * 0.1f;
            float glowAlpha = 0.85f + (pulse * 0.15f);
            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
            drawFacingQuad(bufferbuilder, matrix4f, localStarX, localStarY, localStarZ, size, 1.0f, 1.0f, 1.0f, glowAlpha);
            tesselator.m_85914_();
        }
        // Popping drops the sky rotation, so shooting stars and the falling star below are drawn
        // in unrotated coordinates.
        poseStack.m_85849_();

        Matrix4f worldMatrix = poseStack.m_85850_().m_252922_();
        bufferbuilder.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);
        for (ShootingStar ss : shootingStars) {
            int a = (int)(255 * starBrightness);
            bufferbuilder.m_252986_(worldMatrix, ss.x, ss.y, ss.z).m_6122_(255, 255, 255, a).m_5752_();
            // The tail lies three steps back along the velocity and fades to alpha 0. There is no
            // z velocity, so z is unchanged.
            bufferbuilder.m_252986_(worldMatrix, ss.x - ss.vx * 3, ss.y - ss.vy * 3, ss.z).m_6122_(255, 255, 255, 0).m_5752_();
        }
        tesselator.m_85914_();

        // Draws the falling star as a fixed-size opaque quad with a 15-unit fading streak above
        // it.
        if (specialStarState == 2) {
            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
            drawFacingQuad(bufferbuilder, worldMatrix, worldStarX, worldStarY, worldStarZ, 0.35f, 1.0f, 1.0f, 1.0f, 1.0f);
            tesselator.m_85914_();
            bufferbuilder.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);
            bufferbuilder.m_252986_(worldMatrix, worldStarX, worldStarY, worldStarZ).m_6122_(255, 255, 255, 255).m_5752_();
            bufferbuilder.m_252986_(worldMatrix, worldStarX, worldStarY + 15, worldStarZ).m_6122_(255, 255, 255, 0).m_5752_();
            tesselator.m_85914_();
        }

        // Restores the render state changed at the start of this method.
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    /**
     * Reacts only to a press (action 1) of button 0 while the player holds Items.f_151059_ in
     * either hand, m_6117_ is true and the star is falling. A dot product above 0.85 between
     * player.m_20154_() and the star's normalised position counts as a catch.
     */
    @SubscribeEvent
    public static void onMouseClick(InputEvent.MouseButton.Pre event) {
        if (event.getButton() != 0 || event.getAction() != 1) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player != null && (player.m_21205_().m_150930_(Items.f_151059_) || player.m_21206_().m_150930_(Items.f_151059_))) {
            if (player.m_6117_() && specialStarState == 2) {
                Vec3 lookVec = player.m_20154_();
                Vec3 starDir = new Vec3(worldStarX, worldStarY, worldStarZ).m_82541_();
                if (lookVec.m_82526_(starDir) > 0.85) {
                    // Clearing the state before sending means a second click cannot send a second
                    // packet for the same star, and cancelling the event keeps the click from
                    // reaching other handlers.
                    specialStarState = 0;
                    player.m_5496_(ModSounds.STAR_CATCH.get(), 0.2F, 1.0F);
                    ModMessages.sendToServer(new CatchStarC2SPacket());
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * Stores a unit direction, quad half-size, twinkle phase and RGB tint for one background star.
     */
    private static class SkyStar {
        float x, y, z, size, offset, r, g, b;
        SkyStar(float x, float y, float z, float size, float offset, float r, float g, float b) {
            this.x = x; this.y = y; this.z = z; this.size = size; this.offset = offset; this.r = r; this.g = g; this.b = b;
        }
    }

    /**
     * vx lies in [-1, 1) and vy in (-2, -0.5]. Because tick returns true once life exceeds 40,
     * each star lives 41 ticks, so with vy = -1 it drops 41 units.
     */
    private static class ShootingStar {
        float x, y, z, vx, vy; int life = 0;
        ShootingStar(float x, float y, float z) {
            this.x = x; this.y = y; this.z = z; this.vx = (random.nextFloat() - 0.5f) * 2.0f; this.vy = -(random.nextFloat() * 1.5f + 0.5f);
        }
        boolean tick() { x += vx; y += vy; life++; return life > 40; }
    }

    /**
     * Keeps points in the order of c.points, so the indices in c.path select from this list.
     */
    private static class ConstellationRenderInfo {
        List<Vector3f> points = new ArrayList<>();
    }
}
