/*
 * Builds a triangle mesh covering the parts of a box's six faces that lie inside a spherical shell
 * around the eye point, between the minimum and maximum radius. For each face plane, the sphere's
 * cross-section is a disc, or a ring when the inner sphere also reaches the plane. That shape is
 * approximated by angular segments, and each piece is clipped to the face rectangle one edge at a
 * time. The clipped pieces are then split into fans of triangles, with flat triangles dropped.
 * Axis converts between 3D points and each face's in-plane (u, v) coordinates, which the whole
 * path works in.
 */
package otto.djgun.geometry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_238;
import net.minecraft.class_243;

public final class AttackSurfaceMesh {
    /**
     * Tolerance used to skip faces the outer sphere only grazes and to treat a tiny inner circle
     * as absent; its square is the smallest squared cross product an emitted triangle may have.
     */
    private static final double EPSILON = 1.0E-8;

    private AttackSurfaceMesh() {
    }

    /**
     * A non-positive outer radius, an inverted radius range, or fewer than three segments yields
     * an empty list. A negative minimum radius is clamped to zero.
     */
    public static List<Triangle> build(class_238 box, class_243 eye, double minimumRadius,
            double maximumRadius, int segments) {
        if (maximumRadius <= 0.0 || minimumRadius > maximumRadius || segments < 3) {
            return List.of();
        }
        double inner = Math.max(0.0, minimumRadius);
        List<Triangle> triangles = new ArrayList<>();
        // Two calls per axis cover both planes of the box on that axis; the other two coordinate
        // ranges are passed as u and v bounds in the same component order that Axis.u and Axis.v
        // read.
        buildFace(triangles, Axis.X, box.field_1323, box.field_1322, box.field_1325,
                box.field_1321, box.field_1324, eye, inner, maximumRadius, segments);
        buildFace(triangles, Axis.X, box.field_1320, box.field_1322, box.field_1325,
                box.field_1321, box.field_1324, eye, inner, maximumRadius, segments);
        buildFace(triangles, Axis.Y, box.field_1322, box.field_1323, box.field_1320,
                box.field_1321, box.field_1324, eye, inner, maximumRadius, segments);
        buildFace(triangles, Axis.Y, box.field_1325, box.field_1323, box.field_1320,
                box.field_1321, box.field_1324, eye, inner, maximumRadius, segments);
        buildFace(triangles, Axis.Z, box.field_1321, box.field_1323, box.field_1320,
                box.field_1322, box.field_1325, eye, inner, maximumRadius, segments);
        buildFace(triangles, Axis.Z, box.field_1324, box.field_1323, box.field_1320,
                box.field_1322, box.field_1325, eye, inner, maximumRadius, segments);
        // List.copyOf returns an unmodifiable list.
        return List.copyOf(triangles);
    }

    /**
     * Slices both spheres by the face plane. For example, with maximumRadius 5 and the plane 3
     * away, the outer radius on the face is sqrt(25 - 9) = 4. A minimumRadius of 4 gives an inner
     * radius of sqrt(16 - 9) ≈ 2.65 (a ring), while a minimumRadius of 2 is closer than the plane,
     * so the inner radius is 0 (a full disc).
     */
    private static void buildFace(List<Triangle> output, Axis axis, double fixed,
            double minU, double maxU, double minV, double maxV, class_243 eye,
            double minimumRadius, double maximumRadius, int segments) {
        double eyeFixed = axis.fixed(eye);
        double planeDistance = Math.abs(fixed - eyeFixed);
        // At or beyond the outer radius, the sphere misses the plane or touches it at a single
        // point, so nothing is emitted.
        if (planeDistance >= maximumRadius - EPSILON) {
            return;
        }
        // Math.max keeps rounding from producing a negative square root argument.
        double outerOnFace = Math.sqrt(Math.max(0.0,
                maximumRadius * maximumRadius - planeDistance * planeDistance));
        double innerOnFace = planeDistance < minimumRadius
                ? Math.sqrt(Math.max(0.0, minimumRadius * minimumRadius - planeDistance * planeDistance))
                : 0.0;
        // The disc is centred on the eye's perpendicular foot on the plane, expressed in face
        // coordinates.
        double centerU = axis.u(eye);
        double centerV = axis.v(eye);
        // Each segment spans 2π / segments; with 8 segments each is 45°, and the last one ends at
        // 2π, closing the ring.
        for (int segment = 0; segment < segments; segment++) {
            double firstAngle = Math.PI * 2.0 * segment / segments;
            double secondAngle = Math.PI * 2.0 * (segment + 1) / segments;
            Point2 outerFirst = radial(centerU, centerV, outerOnFace, firstAngle);
            Point2 outerSecond = radial(centerU, centerV, outerOnFace, secondAngle);
            if (innerOnFace <= EPSILON) {
                emitClipped(output, axis, fixed, List.of(new Point2(centerU, centerV),
                        outerFirst, outerSecond), minU, maxU, minV, maxV);
                continue;
            }
            // A ring piece is the quad innerFirst, outerFirst, outerSecond, innerSecond, split
            // into two triangles along the innerFirst–outerSecond diagonal.
            Point2 innerFirst = radial(centerU, centerV, innerOnFace, firstAngle);
            Point2 innerSecond = radial(centerU, centerV, innerOnFace, secondAngle);
            emitClipped(output, axis, fixed, List.of(innerFirst, outerFirst, outerSecond),
                    minU, maxU, minV, maxV);
            emitClipped(output, axis, fixed, List.of(innerFirst, outerSecond, innerSecond),
                    minU, maxU, minV, maxV);
        }
    }

    private static Point2 radial(double centerU, double centerV, double radius, double angle) {
        return new Point2(centerU + Math.cos(angle) * radius, centerV + Math.sin(angle) * radius);
    }

    /**
     * Four clip passes, one per rectangle edge, can grow a triangle to as many as seven vertices.
     * Because every pass keeps the polygon convex, fanning from the first vertex gives valid
     * triangles.
     */
    private static void emitClipped(List<Triangle> output, Axis axis, double fixed,
            List<Point2> source, double minU, double maxU, double minV, double maxV) {
        List<Point2> polygon = clip(source, point -> point.u >= minU,
                (first, second) -> intersectU(first, second, minU));
        polygon = clip(polygon, point -> point.u <= maxU,
                (first, second) -> intersectU(first, second, maxU));
        polygon = clip(polygon, point -> point.v >= minV,
                (first, second) -> intersectV(first, second, minV));
        polygon = clip(polygon, point -> point.v <= maxV,
                (first, second) -> intersectV(first, second, maxV));
        // Fewer than three vertices means the piece lies outside the face or touches it only along
        // an edge.
        if (polygon.size() < 3) {
            return;
        }
        class_243 anchor = axis.map(fixed, polygon.getFirst());
        for (int index = 1; index + 1 < polygon.size(); index++) {
            class_243 second = axis.map(fixed, polygon.get(index));
            class_243 third = axis.map(fixed, polygon.get(index + 1));
            // The squared cross product is at most EPSILON squared when the triangle is degenerate,
            // which happens when it is clipped down to an edge or a point.
            if (second.method_1020(anchor).method_1036(third.method_1020(anchor)).method_1027()
                    > EPSILON * EPSILON) {
                output.add(new Triangle(anchor, second, third));
            }
        }
    }

    /**
     * One pass that keeps the side of a single boundary line. Each edge is walked starting from
     * the last vertex; a crossing point is added wherever an edge crosses the line, and inside
     * vertices are kept. Empty input is returned unchanged, so later passes stay empty.
     */
    private static List<Point2> clip(List<Point2> source, Inside inside,
            Intersection intersection) {
        if (source.isEmpty()) {
            return source;
        }
        List<Point2> result = new ArrayList<>();
        Point2 previous = source.getLast();
        boolean previousInside = inside.test(previous);
        for (Point2 current : source) {
            boolean currentInside = inside.test(current);
            if (currentInside != previousInside) {
                // This is reached only when the endpoints lie on opposite sides, so their compared
                // coordinates differ and the interpolation below never divides by zero.
                result.add(intersection.at(previous, current));
            }
            if (currentInside) {
                result.add(current);
            }
            previous = current;
            previousInside = currentInside;
        }
        return result;
    }

    /**
     * Linear interpolation along the edge: from (0, 0) to (4, 2) at u = 1, the factor is 0.25 and
     * v is 0.5.
     */
    private static Point2 intersectU(Point2 first, Point2 second, double u) {
        double factor = (u - first.u) / (second.u - first.u);
        return new Point2(u, first.v + (second.v - first.v) * factor);
    }

    private static Point2 intersectV(Point2 first, Point2 second, double v) {
        double factor = (v - first.v) / (second.v - first.v);
        return new Point2(first.u + (second.u - first.u) * factor, v);
    }

    /**
     * Vertices are in world coordinates; center() averages them component-wise to give the
     * centroid.
     */
    public record Triangle(class_243 first, class_243 second, class_243 third) {
        public class_243 center() {
            return new class_243((first.field_1352 + second.field_1352 + third.field_1352) / 3.0,
                    (first.field_1351 + second.field_1351 + third.field_1351) / 3.0,
                    (first.field_1350 + second.field_1350 + third.field_1350) / 3.0);
        }
    }

    private record Point2(double u, double v) {
    }

    private interface Inside {
        boolean test(Point2 point);
    }

    private interface Intersection {
        Point2 at(Point2 first, Point2 second);
    }

    /**
     * fixed reads the coordinate normal to the face, and u and v read the two in-plane
     * coordinates. map rebuilds a point from these, so map(fixed(p), Point2(u(p), v(p))) has p's
     * coordinates.
     */
    private enum Axis {
        X {
            @Override
            double fixed(class_243 point) {
                return point.field_1352;
            }

            @Override
            double u(class_243 point) {
                return point.field_1351;
            }

            @Override
            double v(class_243 point) {
                return point.field_1350;
            }

            @Override
            class_243 map(double fixed, Point2 point) {
                return new class_243(fixed, point.u, point.v);
            }
        },
        Y {
            @Override
            double fixed(class_243 point) {
                return point.field_1351;
            }

            @Override
            double u(class_243 point) {
                return point.field_1352;
            }

            @Override
            double v(class_243 point) {
                return point.field_1350;
            }

            @Override
            class_243 map(double fixed, Point2 point) {
                return new class_243(point.u, fixed, point.v);
            }
        },
        Z {
            @Override
            double fixed(class_243 point) {
                return point.field_1350;
            }

            @Override
            double u(class_243 point) {
                return point.field_1352;
            }

            @Override
            double v(class_243 point) {
                return point.field_1351;
            }

            @Override
            class_243 map(double fixed, Point2 point) {
                return new class_243(point.u, point.v, fixed);
            }
        };

        abstract double fixed(class_243 point);

        abstract double u(class_243 point);

        abstract double v(class_243 point);

        abstract class_243 map(double fixed, Point2 point);
    }
}
