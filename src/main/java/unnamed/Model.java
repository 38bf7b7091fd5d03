package unnamed;

import java.awt.Polygon;
import java.awt.Shape;

import com.client.definitions.SeqBase;
import com.client.definitions.SeqFrame;
import net.runelite.rs.api.RSModel;

/**
 * A 3D model: vertices, triangles with an HSL colour each (hue 6 bits, saturation 3, lightness 7)
 * or a texture, vertex labels that animation skeletons move, and, once lit, a shade per face
 * corner.
 * <p>
 * The model file: the vertex and face counts (two bytes each) and flags (1: vertex labels, 2: face
 * textures); the vertices as changes of x, y and z (signed smarts); per face its three vertices
 * (two bytes each) and its colour (two bytes); then, when flagged, a label byte per vertex and a
 * texture (two bytes, 65535 for none) per face.
 */
public class Model implements RSModel
{
	public int vertexCount;
	public int[] verticesX;
	public int[] verticesY;
	public int[] verticesZ;
	public int faceCount;
	public int[] faceA;
	public int[] faceB;
	public int[] faceC;
	public short[] faceColors;
	public short[] faceTextures;
	public int[] vertexLabels;
	/**
	 * Vertex indices by label, for the skeleton transforms.
	 */
	public int[][] vertexGroups;
	public int[][] faceGroups;
	/**
	 * After {@link #light}: the shade of each face corner, an HSL colour, or for a textured face the
	 * light intensity (128 is full).
	 */
	public int[] shadeA;
	public int[] shadeB;
	public int[] shadeC;

	/**
	 * The particle attachments of the model's vertices, {vertex, effect} pairs
	 * ({@link ParticleAttachments}); null when it has none.
	 */
	public int[][] particles;
	/**
	 * After {@link #calculateBoundsCylinder()}: the height above its base (models stand on y 0,
	 * up is negative y) and the radius about the vertical axis.
	 */
	public int height;
	public int radius;
	public boolean singleTile;

	private int originX;
	private int originY;
	private int originZ;

	public Model(byte[] data)
	{
		Buffer buffer = new Buffer(data);
		vertexCount = buffer.readUnsignedShort();
		faceCount = buffer.readUnsignedShort();
		int flags = buffer.readUnsignedByte();
		verticesX = new int[vertexCount];
		verticesY = new int[vertexCount];
		verticesZ = new int[vertexCount];
		// Vertices are stored as changes from the previous vertex, so the running sums start at 0.
		// For example, deltas 5 and -2 give x = 5, then 3.
		int x = 0, y = 0, z = 0;
		for (int i = 0; i < vertexCount; i++)
		{
			verticesX[i] = x += buffer.readSignedSmart();
			verticesY[i] = y += buffer.readSignedSmart();
			verticesZ[i] = z += buffer.readSignedSmart();
		}
		faceA = new int[faceCount];
		faceB = new int[faceCount];
		faceC = new int[faceCount];
		faceColors = new short[faceCount];
		for (int i = 0; i < faceCount; i++)
		{
			faceA[i] = buffer.readUnsignedShort();
			faceB[i] = buffer.readUnsignedShort();
			faceC[i] = buffer.readUnsignedShort();
			// Colours above 32767 read back negative as shorts; light undoes this with & 0xffff.
			faceColors[i] = (short) buffer.readUnsignedShort();
		}
		if ((flags & 1) != 0)
		{
			vertexLabels = new int[vertexCount];
			for (int i = 0; i < vertexCount; i++)
			{
				vertexLabels[i] = buffer.readUnsignedByte();
			}
			// Groups need the labels, so they are built only when flag 1 is set.
			groupVertices();
		}
		if ((flags & 2) != 0)
		{
			faceTextures = new short[faceCount];
			for (int i = 0; i < faceCount; i++)
			{
				// 65535 becomes -1 here, which light and the join read as untextured.
				faceTextures[i] = (short) buffer.readUnsignedShort();
			}
		}
	}

	/**
	 * A copy of {@code model}; the parts named shared are the same arrays, the others are copied so
	 * the copy can change them. Faces and labels are always shared.
	 */
	public Model(boolean shareColors, boolean shareTextures, boolean shareVertices, Model model)
	{
		vertexCount = model.vertexCount;
		faceCount = model.faceCount;
		// Unshared arrays are cloned, so the copy can change them without touching the source.
		verticesX = shareVertices ? model.verticesX : model.verticesX.clone();
		verticesY = shareVertices ? model.verticesY : model.verticesY.clone();
		verticesZ = shareVertices ? model.verticesZ : model.verticesZ.clone();
		faceA = model.faceA;
		faceB = model.faceB;
		faceC = model.faceC;
		faceColors = shareColors ? model.faceColors : model.faceColors.clone();
		// Stays null when the source has no textures.
		faceTextures = shareTextures || model.faceTextures == null ? model.faceTextures : model.faceTextures.clone();
		vertexLabels = model.vertexLabels;
		vertexGroups = model.vertexGroups;
		faceGroups = model.faceGroups;
		// The shading is always shared, even when colours are copied. After recolouring a copy,
		// call invalidate and light on it.
		shadeA = model.shadeA;
		shadeB = model.shadeB;
		shadeC = model.shadeC;
		particles = model.particles;
		height = model.height;
		radius = model.radius;
	}

	/**
	 * The first {@code count} models joined into one (null entries are skipped).
	 */
	public Model(int count, Model[] models)
	{
		boolean textured = false;
		boolean labelled = false;
		for (int i = 0; i < count; i++)
		{
			if (models[i] != null)
			{
				// The first pass only totals the sizes and notes whether any part is textured or
				// labelled.
				vertexCount += models[i].vertexCount;
				faceCount += models[i].faceCount;
				textured |= models[i].faceTextures != null;
				labelled |= models[i].vertexLabels != null;
			}
		}
		verticesX = new int[vertexCount];
		verticesY = new int[vertexCount];
		verticesZ = new int[vertexCount];
		faceA = new int[faceCount];
		faceB = new int[faceCount];
		faceC = new int[faceCount];
		faceColors = new short[faceCount];
		faceTextures = textured ? new short[faceCount] : null;
		// Vertices of unlabelled parts keep label 0.
		vertexLabels = labelled ? new int[vertexCount] : null;
		int vertices = 0;
		int faces = 0;
		for (int i = 0; i < count; i++)
		{
			Model model = models[i];
			if (model == null)
			{
				continue;
			}
			System.arraycopy(model.verticesX, 0, verticesX, vertices, model.vertexCount);
			System.arraycopy(model.verticesY, 0, verticesY, vertices, model.vertexCount);
			System.arraycopy(model.verticesZ, 0, verticesZ, vertices, model.vertexCount);
			if (model.vertexLabels != null)
			{
				System.arraycopy(model.vertexLabels, 0, vertexLabels, vertices, model.vertexCount);
			}
			for (int f = 0; f < model.faceCount; f++)
			{
				// Face indices are shifted by the vertices already placed. For example, vertex 3
				// of a part placed after 100 vertices becomes 103.
				faceA[faces + f] = model.faceA[f] + vertices;
				faceB[faces + f] = model.faceB[f] + vertices;
				faceC[faces + f] = model.faceC[f] + vertices;
				faceColors[faces + f] = model.faceColors[f];
				if (textured)
				{
					// Faces of untextured parts get -1, meaning no texture.
					faceTextures[faces + f] = model.faceTextures == null ? -1 : model.faceTextures[f];
				}
			}
			if (model.particles != null)
			{
				int[][] moved = new int[model.particles.length][];
				for (int p = 0; p < moved.length; p++)
				{
					// Attachment vertices are shifted the same way; the effect is kept as it is.
					moved[p] = new int[]{model.particles[p][0] + vertices, model.particles[p][1]};
				}
				particles = particles == null ? moved : concat(particles, moved);
			}
			vertices += model.vertexCount;
			faces += model.faceCount;
		}
		// Groups are rebuilt over the joined indices. The joined model has no shading until light
		// is called.
		if (labelled)
		{
			groupVertices();
		}
	}

	/**
	 * The model {@code id}: a model built into the client ({@link ModelLibrary}) or the group of the
	 * model archive; null while it is not loaded.
	 */
	public static Model getModel(int id)
	{
		byte[] data = ModelLibrary.contains(id) ? ModelLibrary.modelData(id)
			: ArchiveStore.models == null ? null : ArchiveStore.models.getBytes(id);
		if (data == null)
		{
			return null;
		}
		Model model = new Model(data);
		// Attachments are looked up by model id and set on every freshly built model.
		model.particles = ParticleAttachments.getAttachments(id);
		return model;
	}

	private static int[][] concat(int[][] a, int[][] b)
	{
		int[][] joined = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, joined, a.length, b.length);
		return joined;
	}

	/**
	 * Whether {@link #getModel} can build the model now; a missing one is asked for.
	 */
	public static boolean isModelReady(int id)
	{
		// Built-in models are always ready. Otherwise the result is the archive's loadMemory
		// answer.
		return ModelLibrary.contains(id) || ArchiveStore.models != null && ArchiveStore.models.loadMemory(id);
	}

	private void groupVertices()
	{
		// Labels are bytes, so 256 groups cover every value. The first count sizes each group
		// exactly; the counts are then reset and reused as fill positions.
		int[] counts = new int[256];
		for (int label : vertexLabels)
		{
			counts[label]++;
		}
		vertexGroups = new int[256][];
		for (int label = 0; label < 256; label++)
		{
			vertexGroups[label] = new int[counts[label]];
			counts[label] = 0;
		}
		for (int i = 0; i < vertexCount; i++)
		{
			int label = vertexLabels[i];
			vertexGroups[label][counts[label]++] = i;
		}
	}

	public void recolor(int from, int to)
	{
		for (int i = 0; i < faceCount; i++)
		{
			// Compared as shorts, so callers may pass colours above 32767.
			if (faceColors[i] == (short) from)
			{
				faceColors[i] = (short) to;
			}
		}
	}

	public void retexture(short from, short to)
	{
		if (faceTextures == null)
		{
			return;
		}
		for (int i = 0; i < faceCount; i++)
		{
			if (faceTextures[i] == from)
			{
				faceTextures[i] = to;
			}
		}
	}

	/**
	 * Scales each axis by its value / 128.
	 */
	public void scale(int x, int y, int z)
	{
		for (int i = 0; i < vertexCount; i++)
		{
			// Integer division truncates toward zero. 128 keeps the size, 256 doubles it and 64
			// halves it.
			verticesX[i] = verticesX[i] * x / 128;
			verticesY[i] = verticesY[i] * y / 128;
			verticesZ[i] = verticesZ[i] * z / 128;
		}
	}

	/**
	 * Rotates about the x, then the y, then the z axis; angles in 2048ths of a turn.
	 */
	public void rotate(int pitch, int yaw, int roll)
	{
		for (int i = 0; i < vertexCount; i++)
		{
			rotateVertex(i, pitch, yaw, roll);
		}
	}

	private void rotateVertex(int i, int pitch, int yaw, int roll)
	{
		double x = verticesX[i], y = verticesY[i], z = verticesZ[i];
		if (pitch != 0)
		{
			// 2048 units make a turn, so 512 is a quarter turn (pi / 2).
			double a = pitch * Math.PI / 1024;
			double ny = y * Math.cos(a) - z * Math.sin(a);
			z = y * Math.sin(a) + z * Math.cos(a);
			y = ny;
		}
		if (yaw != 0)
		{
			double a = yaw * Math.PI / 1024;
			double nx = x * Math.cos(a) + z * Math.sin(a);
			z = z * Math.cos(a) - x * Math.sin(a);
			x = nx;
		}
		if (roll != 0)
		{
			double a = roll * Math.PI / 1024;
			double nx = x * Math.cos(a) - y * Math.sin(a);
			y = x * Math.sin(a) + y * Math.cos(a);
			x = nx;
		}
		// Rounded back to ints, so rounding error builds up over repeated rotations.
		verticesX[i] = (int) Math.round(x);
		verticesY[i] = (int) Math.round(y);
		verticesZ[i] = (int) Math.round(z);
	}

	/**
	 * A quarter turn about the y axis.
	 */
	public void rotateY90()
	{
		for (int i = 0; i < vertexCount; i++)
		{
			int x = verticesX[i];
			verticesX[i] = verticesZ[i];
			// (x, z) becomes (z, -x). For example, (1, 0) goes to (0, -1).
			verticesZ[i] = -x;
		}
	}

	/**
	 * Shades the faces for a light from direction (x, y, z): a face turned to the light gets
	 * {@code ambient + contrast / 8} (128 keeps a colour as it is), one turned away {@code ambient}.
	 * A flat model has one shade per face, else each corner is shaded by the mean of its faces.
	 */
	public void light(int ambient, int contrast, int x, int y, int z, boolean flat)
	{
		double length = Math.sqrt(x * x + y * y + z * z);
		double[][] faceNormals = new double[faceCount][];
		double[][] vertexNormals = flat ? null : new double[vertexCount][3];
		for (int f = 0; f < faceCount; f++)
		{
			int a = faceA[f], b = faceB[f], c = faceC[f];
			double ux = verticesX[b] - verticesX[a], uy = verticesY[b] - verticesY[a], uz = verticesZ[b] - verticesZ[a];
			double vx = verticesX[c] - verticesX[a], vy = verticesY[c] - verticesY[a], vz = verticesZ[c] - verticesZ[a];
			// The cross product of two edges. A degenerate face gives a zero normal, which is left
			// as it is and shaded at ambient alone.
			double[] n = {uy * vz - uz * vy, uz * vx - ux * vz, ux * vy - uy * vx};
			double nl = Math.sqrt(n[0] * n[0] + n[1] * n[1] + n[2] * n[2]);
			if (nl > 0)
			{
				n[0] /= nl;
				n[1] /= nl;
				n[2] /= nl;
			}
			faceNormals[f] = n;
			if (!flat)
			{
				// Each corner sums the unit normals of its faces. The sum points the way of their
				// mean, and shade normalises it.
				for (int v : new int[]{a, b, c})
				{
					vertexNormals[v][0] += n[0];
					vertexNormals[v][1] += n[1];
					vertexNormals[v][2] += n[2];
				}
			}
		}
		shadeA = new int[faceCount];
		shadeB = new int[faceCount];
		shadeC = new int[faceCount];
		for (int f = 0; f < faceCount; f++)
		{
			boolean textured = faceTextures != null && faceTextures[f] != -1;
			// & 0xffff undoes the sign of colours stored as shorts.
			int colour = faceColors[f] & 0xffff;
			shadeA[f] = shade(flat ? faceNormals[f] : vertexNormals[faceA[f]], ambient, contrast, x, y, z, length, colour, textured);
			shadeB[f] = shade(flat ? faceNormals[f] : vertexNormals[faceB[f]], ambient, contrast, x, y, z, length, colour, textured);
			shadeC[f] = shade(flat ? faceNormals[f] : vertexNormals[faceC[f]], ambient, contrast, x, y, z, length, colour, textured);
		}
	}

	private static int shade(double[] n, int ambient, int contrast, int x, int y, int z, double length, int colour, boolean textured)
	{
		double nl = Math.sqrt(n[0] * n[0] + n[1] * n[1] + n[2] * n[2]);
		double cos = nl == 0 || length == 0 ? 0 : (n[0] * x + n[1] * y + n[2] * z) / (nl * length);
		// With ambient 64 and contrast 768, a face fully toward the light gets 64 + 96 = 160; a
		// face turned away gets 64.
		int intensity = ambient + (int) (Math.max(0, cos) * contrast / 8);
		if (textured)
		{
			return intensity;
		}
		// Lightness (the low 7 bits) is multiplied by intensity / 128 and clamped to 2..126. For
		// example, 64 at intensity 160 gives 80. The hue and saturation bits are kept.
		int lightness = Math.max(2, Math.min(126, (colour & 127) * intensity >> 7));
		return colour & ~127 | lightness;
	}

	/**
	 * Poses the model at an animation frame: each transform of the frame moves the vertices of the
	 * labels its skeleton entry names.
	 */
	public void animate(SeqFrame frame)
	{
		animate(frame, null, true);
	}

	/**
	 * As {@link #animate(SeqFrame)}, with only the transforms that move a label of {@code labels}
	 * ({@code listed}) or only those that move none of them (not {@code listed}); origins always
	 * apply, and null labels apply every transform.
	 */
	public void animate(SeqFrame frame, int[] labels, boolean listed)
	{
		if (vertexGroups == null || frame == null)
		{
			return;
		}
		SeqBase base = frame.getBase();
		// Origins reset for every frame, so a rotate or scale before the frame's first origin
		// transform pivots about (0, 0, 0).
		originX = originY = originZ = 0;
		for (int i = 0; i < frame.getBaseCount(); i++)
		{
			int transform = frame.getBases()[i];
			int type = base.getTypes()[transform];
			int[] groupLabels = base.getGroupLabels()[transform];
			// Origin transforms always run, so filtered rotations and scales still pivot about the
			// right point.
			if (labels == null || type == TransformType.ORIGIN.getValue() || movesAny(groupLabels, labels) == listed)
			{
				transform(type, groupLabels, frame.getXModifier()[i], frame.getYModifier()[i], frame.getZModifier()[i]);
			}
		}
	}

	private static boolean movesAny(int[] groupLabels, int[] labels)
	{
		for (int label : groupLabels)
		{
			for (int listed : labels)
			{
				if (label == listed)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Moves each vertex {@code cycle / length} of the way to the same vertex of {@code other} (the
	 * same model in another pose).
	 */
	public void blend(Model other, int cycle, int length)
	{
		for (int i = 0; i < vertexCount; i++)
		{
			// Integer math: cycle 0 keeps this pose and cycle == length reaches other. length must
			// not be 0, and other needs at least as many vertices.
			verticesX[i] += (other.verticesX[i] - verticesX[i]) * cycle / length;
			verticesY[i] += (other.verticesY[i] - verticesY[i]) * cycle / length;
			verticesZ[i] += (other.verticesZ[i] - verticesZ[i]) * cycle / length;
		}
	}

	/**
	 * Sets {@link #height} and {@link #radius} from the vertices.
	 */
	public void calculateBoundsCylinder()
	{
		// top starts at 0, so height is never negative, even when every vertex lies below the
		// base.
		int top = 0;
		long furthest = 0;
		for (int i = 0; i < vertexCount; i++)
		{
			top = Math.min(top, verticesY[i]);
			// The squares are summed as long so large coordinates cannot overflow. For example,
			// (3, 4) gives 25, so the radius is 5.
			furthest = Math.max(furthest, (long) verticesX[i] * verticesX[i] + (long) verticesZ[i] * verticesZ[i]);
		}
		height = -top;
		// Rounded up, so the radius reaches the furthest vertex.
		radius = (int) Math.ceil(Math.sqrt(furthest));
	}

	/**
	 * Drops the shading, so the model is lit afresh.
	 */
	public void invalidate()
	{
		shadeA = null;
		shadeB = null;
		shadeC = null;
	}

	/**
	 * The outline on the canvas of the model turned by {@code orientation} and standing at the
	 * local point (x, y) on ground of height {@code tileHeight}, as the scene camera sees it.
	 */
	@Override
	public Shape getConvexHull(int localX, int localY, int orientation, int tileHeight)
	{
		// Orientation is masked to one turn (0..2047). The >> 16 below removes the tables'
		// fixed-point scale.
		int sin = SpriteRenderer.SINE[orientation & 2047], cos = SpriteRenderer.COSINE[orientation & 2047];
		int[] xs = new int[vertexCount], ys = new int[vertexCount];
		int count = 0;
		for (int i = 0; i < vertexCount; i++)
		{
			float[] point = SpriteRenderer.project(localX + (verticesX[i] * cos + verticesZ[i] * sin >> 16), tileHeight + verticesY[i],
				localY + (verticesZ[i] * cos - verticesX[i] * sin >> 16));
			// Points the projection rejects are left out. Zero or one remaining point gives an
			// empty polygon.
			if (point != null)
			{
				xs[count] = Math.round(point[0]);
				ys[count++] = Math.round(point[1]);
			}
		}
		// Andrew's monotone chain over the points sorted by x, then y.
		Integer[] order = new Integer[count];
		for (int i = 0; i < count; i++)
		{
			order[i] = i;
		}
		java.util.Arrays.sort(order, (a, b) -> xs[a] != xs[b] ? Integer.compare(xs[a], xs[b]) : Integer.compare(ys[a], ys[b]));
		int[] hull = new int[2 * count];
		int size = 0;
		for (int pass = 0; pass < 2; pass++)
		{
			int start = size;
			for (int k = 0; k < count; k++)
			{
				int p = order[pass == 0 ? k : count - 1 - k];
				// <= 0 drops collinear points. Each pass ends by dropping its last point, which
				// the other pass starts with.
				while (size >= start + 2 && cross(xs, ys, hull[size - 2], hull[size - 1], p) <= 0)
				{
					size--;
				}
				hull[size++] = p;
			}
			size--;
		}
		Polygon polygon = new Polygon();
		for (int i = 0; i < size; i++)
		{
			polygon.addPoint(xs[hull[i]], ys[hull[i]]);
		}
		return polygon;
	}

	private static long cross(int[] xs, int[] ys, int o, int a, int b)
	{
		// Computed as long so the products of screen differences cannot overflow.
		return (long) (xs[a] - xs[o]) * (ys[b] - ys[o]) - (long) (ys[a] - ys[o]) * (xs[b] - xs[o]);
	}

	private void transform(int type, int[] labels, int dx, int dy, int dz)
	{
		if (type == TransformType.ORIGIN.getValue())
		{
			long sumX = 0, sumY = 0, sumZ = 0;
			int count = 0;
			for (int label : labels)
			{
				for (int v : vertexGroups[label])
				{
					sumX += verticesX[v];
					sumY += verticesY[v];
					sumZ += verticesZ[v];
					count++;
				}
			}
			// The origin is the mean of the labelled vertices plus the frame's offset. With no
			// vertices, it is the offset alone.
			originX = dx + (count == 0 ? 0 : (int) (sumX / count));
			originY = dy + (count == 0 ? 0 : (int) (sumY / count));
			originZ = dz + (count == 0 ? 0 : (int) (sumZ / count));
			return;
		}
		for (int label : labels)
		{
			for (int v : vertexGroups[label])
			{
				if (type == TransformType.TRANSLATE.getValue())
				{
					verticesX[v] += dx;
					verticesY[v] += dy;
					verticesZ[v] += dz;
				}
				else if (type == TransformType.ROTATE.getValue())
				{
					// Rotates about the origin: shift to it, turn, then shift back.
					verticesX[v] -= originX;
					verticesY[v] -= originY;
					verticesZ[v] -= originZ;
					// Rotation values are 256ths of a turn.
					rotateVertex(v, (dx & 255) * 8, (dy & 255) * 8, (dz & 255) * 8);
					verticesX[v] += originX;
					verticesY[v] += originY;
					verticesZ[v] += originZ;
				}
				else if (type == TransformType.SCALE.getValue())
				{
					// 128 keeps each vertex's distance from the origin; 256 doubles it.
					verticesX[v] = originX + (verticesX[v] - originX) * dx / 128;
					verticesY[v] = originY + (verticesY[v] - originY) * dy / 128;
					verticesZ[v] = originZ + (verticesZ[v] - originZ) * dz / 128;
				}
			}
		}
	}
}
