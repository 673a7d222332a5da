/*
 * Starts one of twelve particle effects at random on the given activity. A Random seeded with the
 * current time yields an index from 0 to 11. The switch then builds one or two d emitters, each
 * with a drawable, a particle count and a duration. It configures them through chained calls and
 * fires them from views that it looks up by id in the activity's layout. Each call stands alone
 * and keeps no state between launches.
 */
package com.ixraren.xuetuan.effect;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.e.a.d;
import com.ixraren.xuetuan.ResourceIds;

import java.util.Random;

public class ConfettiLauncher {
    
    public static void launch(Activity activity, d first, d second){

        // Looked up once and used as the source view for every case except 1 and 2, which use the
        // corner or bottom emitter views instead.
        View center = activity.findViewById(ResourceIds.Id2.view_center);
        // Because the seed is the current millisecond, two calls in the same millisecond get the
        // same sequence and so pick the same effect.
        Random rand = new Random(System.currentTimeMillis());
        // Math.abs makes an ordinary int non-negative and % 12 maps it onto the case labels 0..11;
        // for example, nextInt() returning -25 gives 25 % 12 = 1, the two-corner effect.
        int rt = Math.abs(rand.nextInt()) % 12;
        
        switch (rt) {
        case 0:
            new d(activity, 100, ResourceIds.Drawable2.animated_confetti, 5000L)
                    .a(0.1f, 0.25f)
                    .c(90f, 180f).a(0, 360).b(center, 100);
            break;

        // Two emitters that differ only in drawable, in the third and fourth values of their first
        // a call (180,180 versus 0,0) and in source view (top right versus top left) are started
        // together.
        case 1:
            // shooting confetti

            new d(activity, 80, ResourceIds.Drawable2.confeti2, 10000L).a(0f, 0.1f, 180, 180)
                    .b(144f).a(0.000017f, 90)
                    .a(activity.findViewById(ResourceIds.Id2.emiter_top_right), 8);
            new d(activity, 80, ResourceIds.Drawable2.confeti3, 10000L).a(0f, 0.1f, 0, 0)
                    .b(144f).a(0.000017f, 90)
                    .a(activity.findViewById(ResourceIds.Id2.emiter_top_left), 8);
            break;
        // The only effect emitted from the emiter_bottom view rather than the center.
        case 2:
            // dust from the bottom
            new d(activity, 4, ResourceIds.Drawable2.dust, 3000L)
                    .a(-0.025f, 0.025f, -0.06f, -0.08f)
                    .a(0.00001f, 30).a(0, 360)
                    .a(new com.e.a.b.b_2(255, 0, 1000L, 3000L))
                    .a(new com.e.a.b.d(0.5f, 2f, 0L, 1000L))
                    .b(activity.findViewById(ResourceIds.Id2.emiter_bottom), 4);
            break;

        // Same chain as case 5, except that the constructor also receives the background_hook id.
        case 3:
            // standard confetti
            new d(activity, 50, ResourceIds.Drawable2.star_pink, 1000L,
                    ResourceIds.Id2.background_hook).a(0.1f, 0.25f).a(center, 100);
            break;

        case 4:
            // fast and long confetti

            d confetti = new d(activity, 100, ResourceIds.Drawable2.star_pink, 1000L);
            confetti.b(0.7f, 1.3f);
            confetti.a(0.07f, 0.16f, 0, 180);
            confetti.c(90f, 180f);
            confetti.a(0.00013f, 90);
            confetti.a(200L, new AccelerateInterpolator());
            confetti.a(center, 100); // explode from center

            break;

        case 5:
            // standard confetti
            new d(activity, 50, ResourceIds.Drawable2.star_pink, 1000L).a(0.1f, 0.25f)
                    .a(center, 100);
            break;

        // Identical to case 4 except for the extra third argument 2000 on the final call.
        case 6:
            // fast and long confetti

            confetti = new d(activity, 100, ResourceIds.Drawable2.star_pink, 1000L);
            confetti.b(0.7f, 1.3f);
            confetti.a(0.07f, 0.16f, 0, 180);
            confetti.c(90f, 180f);
            confetti.a(0.00013f, 90);
            confetti.a(200L, new AccelerateInterpolator());
            confetti.a(center, 100, 2000); // explode from center with a duration limit of 2s

            break;

        case 7:
            // shooting confetti
            new d(activity, 100, ResourceIds.Drawable2.star_pink, 3000L).a(0.00013f, 90)
                    .a(0f, 0f, 0.05f, 0.1f)
                    .a(200L, new AccelerateInterpolator())
                    .b(center, 80, 30);
            break;

        case 8:
            // shooting confetti
            confetti = new d(activity, 100, ResourceIds.Drawable2.star_pink, 800L);
            confetti.b(0.7f, 1.3f);
            confetti.a(0.1f, 0.25f);
            confetti.c(90f, 180f);
            confetti.a(200L, new AccelerateInterpolator());
            confetti.b(center, 70); // -> 2 colors' confetti in one explosion

            // A second emitter with the same settings but the white drawable is fired from the
            // same center view right after the pink one, so both colours appear in one burst.
            d confetti2 = new d(activity, 100, ResourceIds.Drawable2.star_white, 800L);
            confetti2.b(0.7f, 1.3f);
            confetti2.a(0.1f, 0.25f);
            confetti2.c(90f, 180f);
            confetti2.a(200L, new AccelerateInterpolator());
            confetti2.b(center, 70);
            break;
        // Same settings as case 8's pink emitter, plus an a(0.0001f, 90) call and 100 instead of
        // 70 in the final call.
        case 9:
            // shooting confetti
            confetti = new d(activity, 100, ResourceIds.Drawable2.star_pink, 800L);
            confetti.b(0.7f, 1.3f);
            confetti.a(0.1f, 0.25f);
            confetti.a(0.0001f, 90);
            confetti.c(90f, 180f);
            confetti.a(200L, new AccelerateInterpolator());
            confetti.b(center, 100);
            break;

        // Like case 5 but with 100 particles instead of 50, 800L instead of 1000L, and a final
        // b(center, 100) instead of a(center, 100).
        case 10:
            // standard confetti
            new d(activity, 100, ResourceIds.Drawable2.star_pink, 800L).a(0.1f, 0.25f).b(center,
                    100);
            break;

        case 11:
            // slow rotating confetti
            new d(activity, 10, ResourceIds.Drawable2.star, 3000L).a(-0.1f, 0.1f, -0.1f, 0.02f)
                    .a(0.000003f, 90).a(0, 360).b(120f).a(2000L)
                    .a(new com.e.a.b.d(0f, 1.5f, 0L, 1500L))
                    .b(center, 10);
            break;
        }
    }

}
